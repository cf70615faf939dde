/*
 * Optional variant that holds a value: isPresent is true, or hands back the held reference, and
 * equality and hash depend on the wrapped reference.
 */
package util.base;

import com.google.common.base.Preconditions;

final class Present extends Optional
{
	private final Object reference;

	Present (Object reference)
	{
		this.reference = reference;

	}


	@Override
	public boolean isPresent ()
	{
		return true;

	}


	@Override
	public Object or (Object defaultValue)
	{
		// The default is checked even though it is never returned, so or(null) fails here as well.
		Preconditions.checkNotNull(
						defaultValue, "use Optional.orNull() instead of Optional.or(null)");
		return reference;

	}


	@Override
	public boolean equals (Object o)
	{
		if (o instanceof Present)
		{
			Present other = (Present) o;
			return reference.equals(other.reference);

		}
		return false;

	}


	@Override
	public int hashCode ()
	{
		return 0x598df91c + reference.hashCode();

	}


	@Override
	public String toString ()
	{
		return "Optional.of(" + reference + ")";

	}

}
