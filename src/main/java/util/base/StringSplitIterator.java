/*
 * Splits on a fixed separator by a plain scan. Each start position is compared with the separator
 * character by character, and a match ends one separator length past where it starts.
 */
package util.base;

class StringSplitIterator extends Splitter.SplitIterator
{
	final String separator;


	StringSplitIterator (Splitter splitter, CharSequence sequence, String separator)
	{
		super(splitter, sequence);
		this.separator = separator;

	}


	@Override
	public int separatorEnd (int separatorPosition)
	{
		return separatorPosition + separator.length();

	}


	@Override
	public int separatorStart (int start)
	{
		int separatorLength = separator.length();
		int p = start;
		// last is the final index where the whole separator still fits; a length of 5 with "::"
		// gives 3.
		int last = toSplit.length() - separatorLength;
		// compare the separator against each candidate position in turn
		positions:
		while (p <= last)
		{
			for (int i = 0; i < separatorLength; i++)
			{
				if (toSplit.charAt(i + p) != separator.charAt(i))
				{
					p++;
					continue positions;

				}

			}
			return p;

		}
		return -1;

	}

}
