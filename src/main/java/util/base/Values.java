package util.base;

final class Values
{
	// The memoizers store the delegate's result as it came, null included, so it is handed back
	// unchanged.
	static Object unwrap (Object value)
	{
		return value;

	}

}
