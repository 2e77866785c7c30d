/*
 * SAX handler with no overrides, so every callback keeps DefaultHandler's empty behaviour.
 */
package com.zallera.sdk.data;

import org.xml.sax.helpers.DefaultHandler;

public class ResponseHandler extends DefaultHandler {

}
