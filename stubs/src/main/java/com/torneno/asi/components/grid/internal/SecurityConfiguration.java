// Stand-in for the suite platform's SecurityConfiguration: one object's users, each with a role.
package com.torneno.asi.components.grid.internal;

import com.torneno.services.ServiceContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class SecurityConfiguration {

  private static final String EDITOR = "editor";

  @XmlAttribute
  private String name;
  /** The SecurityEntry class of the security grid's rows. */
  @XmlAttribute
  private String entryClass;
  @XmlElement(name = "user")
  private volatile List<User> users = new ArrayList<>();

  public String getName() {
    return name;
  }

  public String getEntryClass() {
    return entryClass;
  }

  public List<User> getUsers() {
    return users;
  }

  /** The user's role; null when the user has none. */
  public String getRole(String username) {
    for (User user : users) {
      if (user.name.equals(username)) {
        return user.role;
      }
    }
    return null;
  }

  /** A system administrator or an editor may edit. */
  public boolean canEdit(ServiceContext sc) {
    return sc.isSystemAdministrator() || EDITOR.equals(getRole(sc.getIdentity().getIdentity()));
  }

  /** Replaces every user's role: user name to role name. */
  public void setRoles(Map<String, String> roles) {
    List<User> updated = new ArrayList<>();
    for (Map.Entry<String, String> role : roles.entrySet()) {
      User user = new User();
      user.name = role.getKey();
      user.role = role.getValue();
      updated.add(user);
    }
    users = updated;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  public static class User {
    @XmlAttribute
    private String name;
    @XmlAttribute
    private String role;

    public String getName() {
      return name;
    }

    public String getRole() {
      return role;
    }
  }
}
