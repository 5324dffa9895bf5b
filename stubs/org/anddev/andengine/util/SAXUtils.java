package org.anddev.andengine.util;

import org.xml.sax.Attributes;

/**
 * Stand-in for AndEngine's SAXUtils: reads an attribute, or the default when it is missing.
 */
public class SAXUtils {

	public static String getAttribute(final Attributes pAttributes, final String pAttributeName,
			final String pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return (value == null) ? pDefaultValue : value;
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pAttributeName,
			final float pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return (value == null) ? pDefaultValue : Float.parseFloat(value);
	}
}
