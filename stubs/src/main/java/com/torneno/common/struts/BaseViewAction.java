// Stand-in for the suite platform's BaseViewAction.
package com.torneno.common.struts;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public abstract class BaseViewAction extends Action {

  private static final String PRIVILEGE_ERROR = "error.appian.ap.privilege";

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    if (!canAccess(mapping, request)) {
      addError(request, new ActionMessage(PRIVILEGE_ERROR));
      return mapping.findForward("error");
    }
    return perform(mapping, form, request, response);
  }

  ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    return main(mapping, form, request, response);
  }

  protected boolean canAccess(ActionMapping mapping, HttpServletRequest request) {
    return true;
  }

  public abstract ActionForward main(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response);

  protected void addError(HttpServletRequest request, ActionMessage error) {
    addErrors(request, single(error));
  }

  protected void addMessage(HttpServletRequest request, ActionMessage message) {
    addMessages(request, single(message));
  }

  private static ActionMessages single(ActionMessage message) {
    ActionMessages messages = new ActionMessages();
    messages.add(ActionMessages.GLOBAL_MESSAGE, message);
    return messages;
  }
}
