// Stand-in for the suite platform's BaseUpdateAction.
package com.torneno.common.struts;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class BaseUpdateAction extends BaseViewAction {

  private static final String STEP = "step";

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    SupportedHttpMethods supported = getClass().getAnnotation(SupportedHttpMethods.class);
    if (supported != null && Arrays.stream(supported.value()).noneMatch(m -> m.name().equals(request.getMethod()))) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
      return null;
    }
    return super.execute(mapping, form, request, response);
  }

  @Override
  ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    String step = request.getParameter(STEP);
    if (step == null) {
      return prepare(mapping, form, request, response);
    }
    ActionErrors errors = validate(mapping, form, request, step);
    if (!errors.isEmpty()) {
      saveErrors(request, errors);
      return prepare(mapping, form, request, response);
    }
    return main(mapping, form, request, response);
  }

  protected abstract ActionForward prepare(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response);

  protected ActionErrors validate(ActionMapping mapping, ActionForm form, HttpServletRequest request, String currentStep) {
    return new ActionErrors();
  }
}
