/*
 * Checks how RNARequest renders XML: one SbRequest element with escaped attributes, and arguments
 * as arg_N elements in CDATA. Integer and Float arguments carry a type attribute and strings carry
 * none. It also checks that an argument added to another group keeps its own type, and that
 * attributes set later read back as strings.
 */
package drabetia.rna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class RNARequestTest {

	@Test
	public void rendersAttributesAndTypedArgumentsAsXml() {
		RNARequest request = new RNARequest("method", "service",
				new Object[] { Integer.valueOf(7), Float.valueOf(2.5f), "abc" });
		String xml = request.toXml();

		// Split pieces minus one gives the count of opening tags, here exactly one.
		assertEquals(1, xml.split("<SbRequest ").length - 1);
		assertTrue(xml, xml.contains(" request=\"INVOKE\""));
		assertTrue(xml, xml.contains(" token=\"None\""));
		assertTrue(xml, xml.contains(" method=\"method\""));
		assertTrue(xml, xml.contains(" service=\"service\""));
		assertTrue(xml, xml.contains("<arg_0 type=\"integer\">\n<![CDATA[7]]>\n</arg_0>"));
		assertTrue(xml, xml.contains("<arg_1 type=\"float\">\n<![CDATA[2.5]]>\n</arg_1>"));
		assertTrue(xml, xml.contains("<arg_2>\n<![CDATA[abc]]>\n</arg_2>"));
		assertEquals(Arrays.asList(Integer.valueOf(7), Float.valueOf(2.5f), "abc"), request.getParameters());
	}

	@Test
	public void escapesAttributeValuesAndCdataEndsInTheXml() {
		RNARequest request = new RNARequest("a\"b<&>", "service", new Object[] { "x]]>y" });
		String xml = request.toXml();

		assertTrue(xml, xml.contains(" method=\"a&quot;b&lt;&amp;&gt;\""));
		// CDATA cannot hold "]]>", so the value is cut into two sections, one ending in "x]]" and
		// the next starting with ">y".
		assertTrue(xml, xml.contains("<![CDATA[x]]]]><![CDATA[>y]]>"));
	}

	@Test
	public void keepsTypesPerGroupAndReadsBackNonStringAttributes() {
		RNARequest request = new RNARequest("method", "service", new Object[] { Integer.valueOf(7) });
		// This reuses the name arg_0 under group other with a null type; the check expects it
		// untyped, so the integer type of the first arg_0 is not carried over.
		request.addArgument("other", "arg_0", "v", null);
		request.setAttribute("token", Integer.valueOf(3));
		String xml = request.toXml();

		assertTrue(xml, xml.contains("<arg_0>\n<![CDATA[v]]>"));
		// The Integer 3 set as an attribute comes back as the string "3".
		assertEquals("3", request.getAttribute("token"));
	}
}
