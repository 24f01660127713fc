/*
 * Drives the admin console's Struts actions and two component servlets through mock requests, then
 * checks forwards, session attributes, saved messages and JSON answers. Each request passes
 * PageFilter before reaching the servlet, so the session also holds the previous request's path,
 * which entering the console reads back. One ActionServlet and one servlet context are built once
 * for the class. Each test gets its own session, which all of that test's requests share, so the
 * order of requests inside a test matters. Admin has the sysadmin role; by the grid's first answer
 * edith starts as an editor and victor as a viewer, while nora has no role.
 */
package com.torneno.admin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torneno.admin.kougar.KougarMonitorForm;
import com.torneno.ap2.PageFilter;
import com.torneno.asi.components.grid.GridServlet;
import com.torneno.asi.components.hierarchy.HierarchyServlet;
import com.torneno.suiteapi.common.ServiceLocator;
import com.torneno.suiteapi.process.calendar.WorkingCalendar;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.Servlet;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionServlet;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/** Runs the jobs through the web app's own ActionServlet, struts-config.xml and PageFilter; admin is the realm's sysadmin. */
public class AdminConsoleTest {

  private static final String ERROR = "/WEB-INF/jsp/error.jsp";
  private static final String PRIVILEGE = "error.appian.ap.privilege";
  private static MockServletContext context;
  private static ActionServlet struts;
  /**
   * Built when JUnit creates the instance, which happens after startStruts has set context; JUnit
   * 4 creates a new instance for each test method, so each test starts with a fresh session.
   */
  private final MockHttpSession session = new MockHttpSession(context);
  /**
   * The response of the latest run; each run replaces it, so assertions must read it before the
   * next request.
   */
  private MockHttpServletResponse response;

  @BeforeClass
  public static void startStruts() throws Exception {
    // The file-system loader resolves the relative root from the working directory, so the tests
    // must run from the project directory for the JSPs, struts-config.xml and /WEB-INF/web.xml to
    // be found.
    context = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
    struts = new ActionServlet();
    // With no init-params, Struts reads its default /WEB-INF/struts-config.xml under that root.
    struts.init(new MockServletConfig(context, "action"));
  }

  /** Runs a request of the url's path and parameters, as the container would with PageFilter before the servlet. */
  private MockHttpServletRequest run(Servlet servlet, String method, String url, String user) throws Exception {
    String[] parts = url.split("\\?");
    MockHttpServletRequest q = new MockHttpServletRequest(context, method, parts[0]);
    // The servlet path is the whole path without the query; PageFilter records it as the last
    // path.
    q.setServletPath(parts[0]);
    q.setSession(session);
    q.setRemoteUser(user);
    // Only the name admin gets the sysadmin role; every other user carries just a name.
    if ("admin".equals(user)) {
      q.addUserRole("sysadmin");
    }
    if (parts.length > 1) {
      q.setQueryString(parts[1]);
      for (String parameter : parts[1].split("&")) {
        // The limit -1 keeps an empty value, so url= splits into url and an empty string; a plain
        // split would drop the empty part, and index 1 would then fail. Values are not
        // URL-decoded. A repeated name such as users adds a second value rather than replacing the
        // first.
        q.addParameter(parameter.split("=", -1)[0], parameter.split("=", -1)[1]);
      }
    }
    response = new MockHttpServletResponse();
    // The chain calls PageFilter first; it passes the request on to the servlet and only
    // afterwards records this request's path and query in the session.
    new MockFilterChain(servlet, new PageFilter()).doFilter(q, response);
    return q;
  }

  private MockHttpServletRequest run(String method, String action, String user) throws Exception {
    // The part before any query becomes the action path, for example getworkinghours?x=1 becomes
    // /admin/getworkinghours.admin?x=1.
    return run(struts, method, action.replaceFirst("^([^?]*)", "/admin/$1.admin"), user);
  }

  private static List<String> keys(MockHttpServletRequest q, String attribute) {
    List<String> keys = new ArrayList<>();
    ActionMessages messages = (ActionMessages) q.getAttribute(attribute);
    // When the action saved nothing, the attribute is absent; that gives an empty list rather than
    // a NullPointerException.
    for (Iterator<?> i = messages == null ? new ArrayList<>().iterator() : messages.get(); i.hasNext();) {
      keys.add(((ActionMessage) i.next()).getKey());
    }
    return keys;
  }

  private JsonNode json(Servlet servlet, String url, String... initParams) throws Exception {
    MockServletConfig config = new MockServletConfig(context);
    // initParams holds name and value pairs; an odd count would fail on the last name.
    for (int i = 0; i < initParams.length; i += 2) {
      config.addInitParameter(initParams[i], initParams[i + 1]);
    }
    // Each call initialises the servlet it is given, so callers pass a new instance every time.
    servlet.init(config);
    // Always runs as victor, and the request also passes PageFilter, so it changes the session's
    // last path.
    run(servlet, "GET", url, "victor");
    return new ObjectMapper().readTree(response.getContentAsString());
  }

  @Test
  public void entersTheConsoleByPermission() throws Exception {
    // Sets the last path that the console entry stores; it is stored without its query.
    run("GET", "getworkinghours?x=1", "admin");
    run("GET", "enteradminconsole", "admin");
    assertEquals("/WEB-INF/jsp/console.jsp", response.getForwardedUrl());
    assertEquals(Boolean.TRUE, session.getAttribute("acEditAccess"));
    assertEquals("/admin/getworkinghours.admin", session.getAttribute(Constants.ADMIN_LAST_SERVLET_PATH));

    // Leaves a portal page as the last path before victor enters; the entry is expected to store
    // it with .do in place of .bg.
    run(struts, "GET", "/portal/page.bg", "victor");
    run("GET", "enteradminconsole", "victor");
    assertEquals(Boolean.FALSE, session.getAttribute("acEditAccess"));
    assertEquals("/portal/page.do", session.getAttribute(Constants.ADMIN_LAST_SERVLET_PATH));

    run("GET", "getworkinghours?x=1", "nora");
    // nora has no role, so she is sent back to the last page, query included, with the privilege
    // error.
    MockHttpServletRequest q = run("GET", "enteradminconsole", "nora");
    assertEquals("/admin/getworkinghours.admin?x=1", response.getForwardedUrl());
    assertEquals(List.of(PRIVILEGE), keys(q, Globals.ERROR_KEY));
  }

  @Test
  public void entersSecurityOnlyWithEdit() throws Exception {
    run("GET", "entersecurity", "edith");
    assertEquals("/WEB-INF/jsp/security.jsp", response.getForwardedUrl());
    assertEquals(List.of(PRIVILEGE), keys(run("GET", "entersecurity", "victor"), Globals.ERROR_KEY));
    assertEquals(ERROR, response.getForwardedUrl());
  }

  @Test
  public void browsesTheTree() throws Exception {
    String[] builders = {"AdminConsoleHome", "com.torneno.admin.asi.AdminConsoleHomeBuilder", "Folder", "com.torneno.admin.asi.FolderBuilder",
        "Page", "com.torneno.admin.asi.PageBuilder"};
    // Each type name is an init-param naming its builder class; the servlet looks it up from the
    // type parameter.
    JsonNode home = json(new HierarchyServlet(), "/admin/hierarchy?type=AdminConsoleHome&id=home", builders);
    assertEquals("Administration Console", home.at("/node/data/name").asText());
    assertEquals("System", home.at("/children/0/data/name").asText());
    assertTrue(home.at("/children/1/hasChildren").asBoolean());
    // The folder id is read from the answer rather than written in, so the test follows the
    // console's own numbering.
    JsonNode portal = json(new HierarchyServlet(), "/admin/hierarchy?type=Folder&id=" + home.at("/children/1/data/id").asText(), builders);
    assertEquals("Portal", portal.at("/node/data/name").asText());
    assertEquals("Page", portal.at("/children/2/type").asText());
    assertEquals("Status Report", json(new HierarchyServlet(), "/admin/hierarchy?type=Page&id=6", builders).at("/node/data/name").asText());
    // A non-numeric id gives no node, while an unknown numeric id gives no children.
    assertTrue(json(new HierarchyServlet(), "/admin/hierarchy?type=Folder&id=abc", builders).get("node").isNull());
    assertTrue(json(new HierarchyServlet(), "/admin/hierarchy?type=Folder&id=99", builders).get("children").isNull());

    // a folder whose page is missing from the page store still answers, with no pages
    AdminConsoleConfig config = (AdminConsoleConfig) com.torneno.common.config.ConfigObjectRepository.getConfigObject(AdminConsoleConfig.class);
    // ConfigObjectRepository holds one cached instance per type, so parsing into it changes what
    // every later hierarchy request reads for the rest of the run. The expected ids 2 and 3 assume
    // that each parse adds its folder after the existing ones.
    config.parse(new ByteArrayInputStream("<admin-console><folders><folder><name>x</name><page>Gone</page></folder></folders></admin-console>".getBytes()),
        "com/torneno/admin/AdminConsoleConfig.xml");
    assertEquals(0, json(new HierarchyServlet(), "/admin/hierarchy?type=Folder&id=2", builders).get("children").size());

    // a sub-folder gets an id and its texts, and stays out of the root folders
    config.parse(new ByteArrayInputStream("<admin-console><folders><folder><name>y</name><folder><name>folder.portal.name</name><page>Status Report</page></folder></folder></folders></admin-console>".getBytes()),
        "com/torneno/admin/AdminConsoleConfig.xml");
    // Two folders have now been added to the root, so four children means that y's sub-folder is
    // not counted among them.
    assertEquals(4, json(new HierarchyServlet(), "/admin/hierarchy?type=AdminConsoleHome&id=home", builders).get("children").size());
    JsonNode sub = json(new HierarchyServlet(), "/admin/hierarchy?type=Folder&id=3", builders).at("/children/0");
    assertEquals("Portal", sub.at("/data/name").asText());
    assertEquals("Status Report", json(new HierarchyServlet(), "/admin/hierarchy?type=Folder&id=" + sub.at("/data/id").asText(), builders).at("/children/0/data/name").asText());
  }

  @Test
  public void editsACustomPageUrl() throws Exception {
    run("GET", "editurl?id=6", "admin");
    // editurl accepts POST only; BaseUpdateAction answers a GET with 405 before the action runs.
    assertEquals(405, response.getStatus());
    run("POST", "editurl?id=6", "admin");
    // With no step parameter, the action only prepares the form.
    assertEquals("/WEB-INF/jsp/editurl.jsp", response.getForwardedUrl());
    // Each pair is a submitted url and the one error key it must raise; the first has a leading
    // space and a tab inside the scheme name.
    String[][] refused = {{" Java\tScript:alert(1)", "error.appian.ap.general"}, {"", "error.appian.ap.url"}, {"/nothing/here.html", "error.appian.ap.url"}};
    for (String[] url : refused) {
      MockHttpServletRequest q = run("POST", "editurl?id=6&step=save&url=" + url[0], "admin");
      assertEquals(List.of(url[1]), keys(q, Globals.ERROR_KEY));
      assertEquals("/WEB-INF/jsp/editurl.jsp", response.getForwardedUrl());
    }
    // A path that exists in the web app is accepted, and the page store keeps it.
    run("POST", "editurl?id=6&step=save&url=/WEB-INF/web.xml", "admin");
    assertEquals("/portal.do?$p=6", response.getForwardedUrl());
    assertEquals("/WEB-INF/web.xml", ServiceLocator.getPageService(null).getPage(6L).getUrl());
    // The same url for page 1 is expected to end on the error page.
    run("POST", "editurl?id=1&step=save&url=/WEB-INF/web.xml", "admin");
    assertEquals(ERROR, response.getForwardedUrl());
  }

  @Test
  public void listsWorkingHours() throws Exception {
    MockHttpServletRequest q = run("GET", "getworkinghours", "victor");
    List<String> names = new ArrayList<>();
    for (WorkingCalendar calendar : (WorkingCalendar[]) q.getAttribute("workingCalendars")) {
      names.add(calendar.getName());
    }
    // The names are expected in this exact order.
    assertEquals(List.of("Around the Clock", "Night Shift", "Standard"), names);
    String[] options = (String[]) q.getAttribute("timeOptions");
    assertEquals(24, options.length);
    // One option per hour on a 12-hour clock: index 0 is midnight as 12:00 AM and index 23 starts
    // 11:00. Only the ends of each text are checked, so the text between them is free.
    assertTrue(options[0].startsWith("12:00") && options[0].endsWith("AM") && options[23].startsWith("11:00"));
    assertEquals(List.of(), keys(q, Globals.MESSAGE_KEY));
    // update=1 alone is enough to produce the success message.
    assertEquals(List.of("success.save.calendar"), keys(run("GET", "getworkinghours?update=1", "victor"), Globals.MESSAGE_KEY));
  }

  private int[] counts(MockHttpServletRequest q, int connection) {
    KougarMonitorForm form = ((KougarMonitorForm[]) q.getAttribute("serverSet"))[connection];
    // The order is readers, writers, both and inactive, which matches the expected arrays below.
    return new int[] {form.getNumReaders(), form.getNumWriters(), form.getNumBoth(), form.getNumInactive()};
  }

  @Test
  public void monitorsTheEngines() throws Exception {
    MockHttpServletRequest q = run("GET", "kougarmonitor", "admin");
    assertArrayEquals(new String[] {"content", "personalization"}, (String[]) q.getAttribute("connectionNames"));
    // Index 1 is the personalization connection named above.
    assertArrayEquals(new int[] {1, 1, 0, 1}, counts(q, 1));
    // Naming one engine by app, host and port is expected to change that connection's counts.
    q = run("GET", "kougarmonitor?appName=personalization&host=localhost&port=5102", "admin");
    assertArrayEquals(new int[] {2, 1, 0, 0}, counts(q, 1));

    q = run("GET", "processmonitor?appName=execution00&host=localhost&port=5001", "admin");
    // isProcess is the string true, not a Boolean.
    assertEquals("true", q.getAttribute("isProcess"));
    assertArrayEquals(new int[] {1, 0, 1, 0}, counts(q, 0));
    assertArrayEquals(new int[] {0, 0, 1, 1}, counts(run("GET", "processmonitor?reload=true", "admin"), 0));

    q = run("GET", "processmonitor", "edith");
    // edith can edit the console but is not a system administrator, and the monitor refuses her
    // with its own error key.
    assertEquals(List.of("error.appian.ap.aslmonitorerror"), keys(q, Globals.ERROR_KEY));
    assertEquals(ERROR, response.getForwardedUrl());
  }

  @Test
  public void showsNavigationButtons() throws Exception {
    MockHttpServletRequest q = run("GET", "viewnavbuttons", "victor");
    assertEquals("Tasks", new ObjectMapper().readTree((String) q.getAttribute("buttons")).at("/0/name").asText());
    // atc is a JSON object; its field names, turned into a JSON array, must be exactly 1 and 3, in
    // that order.
    assertEquals("[\"1\",\"3\"]", new ObjectMapper().valueToTree(new ObjectMapper().readTree((String) q.getAttribute("atc")).fieldNames()).toString());
    assertEquals(List.of(PRIVILEGE), keys(run("GET", "viewnavbuttons", "nora"), Globals.ERROR_KEY));
  }

  @Test
  public void updatesTheConsoleSecurity() throws Exception {
    String data = "com.torneno.admin.security.AdminConsoleData";
    // The grid lists each configured user with the flag for their role set, although the servlet
    // runs as victor.
    assertEquals(new ObjectMapper().readTree("[{\"key\":\"edith\",\"displayName\":\"edith\",\"viewer\":false,\"editor\":true},"
        + "{\"key\":\"victor\",\"displayName\":\"victor\",\"viewer\":true,\"editor\":false}]"), json(new GridServlet(), "/admin/securitygrid", "data", data));

    // ghost is not in the user directory, so the whole update fails and the roles stay as they
    // were.
    run("POST", "updateadminconsolesecurity?step=save&users=edith&roles=editor&users=ghost&roles=viewer", "admin");
    assertEquals(ERROR, response.getForwardedUrl());
    // victor is only a viewer and may not edit, not even his own role.
    MockHttpServletRequest q = run("POST", "updateadminconsolesecurity?step=save&users=victor&roles=editor", "victor");
    assertEquals(List.of(PRIVILEGE), keys(q, Globals.ERROR_KEY));
    assertEquals(2, json(new GridServlet(), "/admin/securitygrid", "data", data).size());

    // The saved list replaces all roles, and the rows follow its order, so row 0 is now nora.
    q = run("POST", "updateadminconsolesecurity?step=save&users=nora&roles=editor&users=edith&roles=editor", "admin");
    assertEquals(List.of("success.admin.security.update"), keys(q, Globals.MESSAGE_KEY));
    assertTrue(json(new GridServlet(), "/admin/securitygrid", "data", data).at("/0/editor").asBoolean());
    run("GET", "entersecurity", "nora");
    assertEquals("/WEB-INF/jsp/security.jsp", response.getForwardedUrl());
    // nora leaves herself out of the list, which removes her role; the save still succeeds and
    // returns to the security page, but her next entry is refused.
    run("POST", "updateadminconsolesecurity?step=save&users=edith&roles=editor&users=victor&roles=viewer", "nora");
    assertEquals("/WEB-INF/jsp/security.jsp", response.getForwardedUrl());
    run("GET", "entersecurity", "nora");
    assertEquals(ERROR, response.getForwardedUrl());
  }
}
