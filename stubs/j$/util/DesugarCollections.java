// Stand-in for the desugaring runtime's collections helper: only unmodifiableList, which hands the
// list to java.util.Collections.unmodifiableList.
package j$.util;

import java.util.Collections;
import java.util.List;

public final class DesugarCollections
{
	public static List unmodifiableList (List list)
	{
		return Collections.unmodifiableList(list);

	}

}
