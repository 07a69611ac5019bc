package com.jgoodies.f.ui;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * An HTMLEditorKit whose default documents have a negative
 * asynchronous load priority, so that they are loaded synchronously.
 *
 */
class AsyncHtmlEditorKit extends HTMLEditorKit {

	/**
	 * Creates the default document and sets its asynchronous load priority to -1.
	 */
	public Document createDefaultDocument() {
		Document d = super.createDefaultDocument();
		((HTMLDocument) d).setAsynchronousLoadPriority(-1);
		return d;
	}

}
