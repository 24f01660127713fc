/*
 * Struts form bean that carries the ID and the new URL of a page, both as strings, into the
 * edit-URL action.
 */
package com.torneno.admin;

import org.apache.struts.action.ActionForm;

public class EditPageForm extends ActionForm {

  private String _url;
  private String _id;

  public String getUrl() {
    return this._url;
  }

  public void setUrl(String url) {
    this._url = url;
  }

  public String getId() {
    return this._id;
  }

  public void setId(String id) {
    this._id = id;
  }

}
