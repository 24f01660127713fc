/*
 * Extends SecurityEntry with separate viewer and editor flags and exposes the inherited
 * _displayName and _key fields through accessors.
 */
package com.torneno.admin.security;

import com.torneno.suiteapi.common.SecurityEntry;

public class AdminConsoleSecurityEntry extends SecurityEntry {
	private boolean _viewer;
	private boolean _editor;

	public boolean isViewer() {
		return _viewer;
	}

	public void setViewer(boolean viewer) {
		_viewer = viewer;
	}

	public boolean isEditor() {
		return _editor;
	}

	public void setEditor(boolean editor) {
		_editor = editor;
	}

	public String getDisplayName() {
		return _displayName;
	}

	public void setDisplayName(String displayName) {
		_displayName = displayName;
	}

	/**
	 * The key is untyped, so callers must cast it back to the type that was stored.
	 */
	public Object getKey() {
		return _key;
	}

	public void setKey(Object key) {
		_key = key;
	}
}
