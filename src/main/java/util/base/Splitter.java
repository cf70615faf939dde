/*
 * Splits character sequences into pieces. A static factory picks a SplitStrategy, which builds a
 * fresh SplitIterator subclass on each split call, and split drains it into a read-only list. The
 * iterator handles trimming, omitting empty pieces and the limit, while subclasses only locate
 * where each separator starts and ends. Splitters made by these factories keep the defaults: no
 * trimming, empty strings kept and no limit.
 */
package util.base;

import com.google.common.base.CharMatcher;
import com.google.common.base.Preconditions;
import com.google.common.collect.AbstractIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Splitter
{
	private interface SplitStrategy
	{
		Iterator iterator (Splitter splitter, CharSequence toSplit);

	}


	private final SplitStrategy strategy;
	private final boolean omitEmptyStrings;
	private final CharMatcher trimmer;
	private final int limit;


	private Splitter (SplitStrategy strategy)
	{
		this(strategy, false, CharMatcher.none(), Integer.MAX_VALUE);

	}


	public static Splitter onChar (char separator)
	{
		return onMatcher(CharMatcher.is(separator));

	}


	public static Splitter onString (String separator)
	{
		Preconditions.checkArgument(separator.length() != 0,
						"The separator may not be the empty string.");
		// A one-character separator goes through the char matcher path instead of the string scan.
		if (separator.length() == 1)
		{
			return onChar(separator.charAt(0));

		}
		return new Splitter((splitter, sequence) ->
						new StringSplitIterator(splitter, sequence, separator));

	}


	public static Splitter onMatcher (CharMatcher matcher)
	{
		Preconditions.checkNotNull(matcher);
		return new Splitter((splitter, sequence) ->
						new CharSplitIterator(splitter, sequence, matcher));

	}


	private Iterator splitIterator (CharSequence sequence)
	{
		return strategy.iterator(this, sequence);

	}


	public List split (CharSequence sequence)
	{
		Preconditions.checkNotNull(sequence);
		Iterator iterator = splitIterator(sequence);
		List list = new ArrayList();
		while (iterator.hasNext())
		{
			list.add(iterator.next());

		}
		return Collections.unmodifiableList(list);

	}


	private Splitter (SplitStrategy strategy, boolean omitEmptyStrings, CharMatcher trimmer, int limit)
	{
		this.strategy = strategy;
		this.omitEmptyStrings = omitEmptyStrings;
		this.trimmer = trimmer;
		this.limit = limit;

	}


	abstract static class SplitIterator extends AbstractIterator
	{
		final CharSequence toSplit;
		final CharMatcher trimmer;
		final boolean omitEmptyStrings;
		int offset;
		int remainingLimit;

		SplitIterator (Splitter splitter, CharSequence toSplit)
		{
			offset = 0;
			trimmer = splitter.trimmer;
			omitEmptyStrings = splitter.omitEmptyStrings;
			remainingLimit = splitter.limit;
			this.toSplit = toSplit;

		}


		/**
		 * offset is where the next separator search starts, and -1 means the last piece has been
		 * taken. Splitting "a,,b" on ',' yields "a", then "" from the adjacent separators, then
		 * "b" once no separator is left.
		 */
		@Override
		protected String computeNext ()
		{
			int start = offset;
			do
			{
				if (offset == -1)
				{
					return (String) endOfData();

				}
				int end = separatorStart(offset);
				if (end == -1)
				{
					end = toSplit.length();
					offset = -1;

				}
				else
				{
					offset = separatorEnd(end);

				}
				// offset can equal start only when a zero-width separator is found at start;
				// stepping one character ahead stops the same empty match from repeating forever.
				if (offset == start)
				{
					offset++;
					if (offset > toSplit.length())
					{
						offset = -1;

					}
					continue;

				}
				// Trim matching characters from both ends of the piece; with the default
				// CharMatcher.none nothing is removed.
				for (; start < end && trimmer.matches(toSplit.charAt(start)); start++)
				{
				}
				for (; end > start && trimmer.matches(toSplit.charAt(end - 1)); end--)
				{
				}
				if (omitEmptyStrings && start == end)
				{
					start = offset;
					continue;

				}
				// With one slot left, the rest of the input, separators included, becomes the
				// final piece, and only its end is trimmed again; a limit of 2 on "a,b,c" gives
				// "a" and "b,c".
				if (remainingLimit == 1)
				{
					end = toSplit.length();
					offset = -1;
					for (; end > start && trimmer.matches(toSplit.charAt(end - 1)); end--)
					{
					}

				}
				else
				{
					remainingLimit--;
				}
				return toSplit.subSequence(start, end).toString();

			} while (true);

		}


		abstract int separatorStart (int i);


		abstract int separatorEnd (int i);

	}

}
