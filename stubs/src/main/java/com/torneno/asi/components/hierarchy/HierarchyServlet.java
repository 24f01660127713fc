// Stand-in for the suite platform's hierarchy component: answers a node and its children as JSON.
package com.torneno.asi.components.hierarchy;

import com.torneno.process.common.presentation.JSONSerializerUtil;
import com.torneno.services.WebServiceContextFactory;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Its init-params name the builder of each node type: ?type=Folder&id=0. */
public class HierarchyServlet extends HttpServlet {

  @Override
  protected void doGet(HttpServletRequest q, HttpServletResponse r) throws ServletException, IOException {
    String builderClass = getInitParameter(q.getParameter("type"));
    if (builderClass == null) {
      r.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown node type");
      return;
    }
    NodeBuilder builder;
    try {
      builder = (NodeBuilder) Class.forName(builderClass).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new ServletException(e);
    }
    String id = q.getParameter("id");
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("node", builder.buildCurrentNode(this, q, id));
    answer.put("children", builder.buildChildren(this, q, id));
    r.setContentType("application/json;charset=UTF-8");
    r.getWriter().write(JSONSerializerUtil.marshall(answer, WebServiceContextFactory.getServiceContext(q)));
  }
}
