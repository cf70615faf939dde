/*
 * Splits on single characters picked by a CharMatcher: the next separator is the first matching
 * index at or after the start, and it always spans exactly one character.
 */
package util.base;

import com.google.common.base.CharMatcher;

class CharSplitIterator extends Splitter.SplitIterator
{
	final CharMatcher matcher;


	CharSplitIterator (Splitter splitter, CharSequence sequence, CharMatcher matcher)
	{
		super(splitter, sequence);
		this.matcher = matcher;

	}


	@Override
	int separatorEnd (int separatorPosition)
	{
		return separatorPosition + 1;

	}


	@Override
	int separatorStart (int start)
	{
		return matcher.indexIn(toSplit, start);

	}

}
