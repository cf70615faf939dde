/*
 * Caches a supplier's first result. memoize returns memoizing suppliers unchanged, wraps
 * serializable ones in SerializableMemoizer and wraps others in MemoizingSupplier. Both use
 * double-checked locking: a volatile field is read without the lock, and the delegate runs once
 * under the lock. Later calls then read the stored value. MemoizingSupplier swaps its delegate for
 * the THROWING sentinel once used, while SerializableMemoizer keeps its delegate.
 * SerializableMemoizer's initialized flag is transient, so a deserialized copy computes again.
 */
package util.base;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public abstract class Suppliers
{
	public Suppliers ()
	{
	}


	public static Supplier memoize (Supplier supplier)
	{
		// Suppliers that already memoize are returned as they are, so no second layer of caching
		// is added.
		if (supplier instanceof MemoizingSupplier)
		{
			return supplier;
		}
		if (supplier instanceof SerializableMemoizer)
		{
			return supplier;
		}
		if (supplier instanceof Serializable)
		{
			return new SerializableMemoizer(supplier);
		}
		else
		{
			return new MemoizingSupplier(supplier);
		}
	}

	static final class SerializableMemoizer implements Supplier, Serializable
	{

		@Override
		public Object get ()
		{
			if (!initialized)
			{
				synchronized (lock)
				{
					if (!initialized)
					{
						// value is written before the volatile initialized flag, so a thread that
						// sees true also sees the stored value.
						Object computed = value = delegate.get();
						initialized = true;
						return computed;
					}
				}
			}
			return Values.unwrap(value);
		}

		@Override
		public String toString ()
		{
			StringBuilder toStringBuilder = new StringBuilder().append("Suppliers.memoize(");
			Object delegateOrValue;
			if (initialized)
			{
				delegateOrValue = (new StringBuilder()).append("<supplier that returned ").append(value).append(">").toString();
			}
			else
			{
				delegateOrValue = delegate;
			}
			return toStringBuilder.append(delegateOrValue).append(")").toString();
		}

		final Supplier delegate;
		transient volatile boolean initialized;
		transient Object value;
		private transient Object lock;

		SerializableMemoizer (Supplier delegate)
		{
			lock = new Object();
			this.delegate = Preconditions.checkNotNull(delegate);
		}

		// The lock is transient too, so a copy that is read back gets a fresh one.
		private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException
		{
			in.defaultReadObject();
			lock = new Object();
		}
	}

	private static final class MemoizingSupplier implements Supplier
	{

		@Override
		public Object get ()
		{
			if (delegate != THROWING)
			{
				synchronized (lock)
				{
					if (delegate != THROWING)
					{
						Object computed = value = delegate.get();
						// Storing value before the volatile write of THROWING publishes it to
						// readers, and the original delegate can no longer be called.
						delegate = THROWING;
						return computed;
					}
				}
			}
			return Values.unwrap(value);
		}

		@Override
		public String toString ()
		{
			StringBuilder toStringBuilder = new StringBuilder().append("Suppliers.memoize(");
			// The volatile field is read once, so the check and the toString call both use the
			// same delegate.
			Supplier delegate = this.delegate;
			String delegateOrValue;
			if (delegate == THROWING)
			{
				delegateOrValue = (new StringBuilder()).append("<supplier that returned ").append(value).append(">").toString();
			}
			else
			{
				delegateOrValue = delegate.toString();
			}
			return toStringBuilder.append(delegateOrValue).append(")").toString();
		}

		// marks the delegate as already consumed
		private static final Supplier THROWING = () ->
		{
			throw new IllegalStateException();
		};
		private final Object lock = new Object();
		private volatile Supplier delegate;
		private Object value;

		MemoizingSupplier (Supplier delegate)
		{
			this.delegate = Preconditions.checkNotNull(delegate);
		}

	}
}
