package util.base;

// A value that may be absent; Present is the form that holds one.
public abstract class Optional
{
	public abstract boolean isPresent ();


	// Gives the held value, or defaultValue when there is none.
	public abstract Object or (Object defaultValue);

}
