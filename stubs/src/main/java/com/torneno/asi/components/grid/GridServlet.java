// Stand-in for the suite platform's grid component: answers the rows of the data class named by its init-param as JSON.
package com.torneno.asi.components.grid;

import com.torneno.asi.components.securityManager.util.SecurityEditorData;
import com.torneno.process.common.presentation.JSONSerializerUtil;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GridServlet extends HttpServlet {

  @Override
  protected void doGet(HttpServletRequest q, HttpServletResponse r) throws ServletException, IOException {
    ServiceContext sc = WebServiceContextFactory.getServiceContext(q);
    try {
      SecurityEditorData data = (SecurityEditorData) Class.forName(getInitParameter("data")).getDeclaredConstructor().newInstance();
      r.setContentType("application/json;charset=UTF-8");
      r.getWriter().write(JSONSerializerUtil.marshall(data.getList(sc, null), sc));
    } catch (Exception e) {
      throw new ServletException(e);
    }
  }
}
