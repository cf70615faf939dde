/*
 * Unit tests for the package's Splitter, Suppliers.memoize and Present. Splitting keeps empty
 * leading, middle and trailing pieces and returns an unmodifiable list. Memoize calls its delegate
 * once and is serializable only when the delegate is. After a round trip through Java
 * serialization it still runs the delegate just once.
 */
package util.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.common.base.CharMatcher;
import com.google.common.base.Supplier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BaseTest
{
	@Test
	public void splitsKeepEmptyPieces ()
	{
		List pieces = Splitter.onChar(',').split(",a,,b,");
		assertEquals(Arrays.asList("", "a", "", "b", ""), pieces);
		assertThrows(UnsupportedOperationException.class, () -> pieces.add("c"));
		// "-->" holds a false start before the real separator
		assertEquals(Arrays.asList("a", "b-", "c", ""), Splitter.onString("->").split("a->b-->c->"));
		assertEquals(Arrays.asList("a", "b", "", "c"),
						Splitter.onMatcher(CharMatcher.anyOf(";,")).split("a;b,,c"));
		assertThrows(IllegalArgumentException.class, () -> Splitter.onString(""));
	}


	@Test
	public void memoizeRunsTheDelegateOnce ()
	{
		// One counter per delegate, so each loop pass starts from zero and expects 1.
		int[] runs = new int[2];
		Supplier[] delegates = {() -> ++runs[0], (Supplier & Serializable) () -> ++runs[1]};
		for (Supplier delegate : delegates)
		{
			Supplier memo = Suppliers.memoize(delegate);
			assertEquals(1, memo.get());
			assertEquals(1, memo.get());
			assertEquals(delegate instanceof Serializable, memo instanceof Serializable);
			assertSame(memo, Suppliers.memoize(memo));
		}
	}


	/**
	 * Static, not captured: serialization would copy a captured array, and the test could not see
	 * the copy's runs.
	 */
	static int readBackRuns;

	@Test
	public void memoizerReadBackRunsTheDelegateOnce () throws Exception
	{
		readBackRuns = 0;
		Supplier memo = Suppliers.memoize((Supplier & Serializable) () -> "v" + ++readBackRuns);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			// Written before any get, so the copy holds no cached value and must run the delegate
			// itself.
			out.writeObject(memo);
		}
		Supplier copy = (Supplier) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("v1", copy.get());
		assertEquals("v1", copy.get());
		assertEquals(1, readBackRuns);
	}


	@Test
	public void presentRejectsNullDefault ()
	{
		Optional present = new Present("x");
		assertEquals("x", present.or("y"));
		assertThrows(NullPointerException.class, () -> present.or(null));
	}

}
