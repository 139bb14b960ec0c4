/*
 * Static text helpers for substring replacement and defaulting empty values.
 */
package unnamed;

public final class Strings implements RpcMarker {

	public static final long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000;

	/**
	 * Replaces all occurrences of <i>sToReplace</i> with <i>sReplacementText</i>
	 */
	public static String replaceAll(String sInput, String sToReplace,
			String sReplacementText) {

		// Equal target and replacement would change nothing, so the input is returned as is.
		if (sToReplace.equals(sReplacementText)) {
			return sInput;
		}

		boolean bDone = true;
		int nPos = 0;
		int nEpos = 0;

		int nReplacementLength = sReplacementText.length();
		int nToReplaceLength = sToReplace.length();

		while (bDone) {

			nPos = sInput.indexOf(sToReplace, nPos);

			if (nPos == -1) {
				bDone = false;
				break;
			}

			// The search resumes after the inserted text, so a replacement holding the target is
			// not matched again: & to &amp; in a&b finds & at 1, resumes at 6 and returns a&amp;b.
			nEpos = nPos + nReplacementLength;

			String sLeft = sInput.substring(0, nPos);
			String sRight = sInput.substring(nPos + nToReplaceLength);

			sInput = sLeft + sReplacementText + sRight;

			nPos = nEpos;

		}

		return sInput;
	}

	public static String valueOrDefault(String def, String value) {
		// Both null and the empty string fall back to def.
		if (value == null || value.equals("")) {
			return def;
		} else {
			return value;
		}
	}
}
