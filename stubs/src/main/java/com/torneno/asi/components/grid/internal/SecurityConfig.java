// Stand-in for the suite platform's SecurityConfig: the security configurations of the suite's objects.
package com.torneno.asi.components.grid.internal;

import com.torneno.common.config.ConfigObject;
import com.torneno.util.JAXBUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "security-config")
@XmlAccessorType(XmlAccessType.FIELD)
public class SecurityConfig extends ConfigObject {

  @XmlElement(name = "configuration")
  private List<SecurityConfiguration> configurations = new ArrayList<>();

  @Override
  public void parse(InputStream resource, String path) throws Exception {
    configurations.addAll(((SecurityConfig) JAXBUtils.unmarshal(resource, SecurityConfig.class)).configurations);
  }

  public SecurityConfiguration getSecurityConfiguration(String name) {
    for (SecurityConfiguration configuration : configurations) {
      if (configuration.getName().equals(name)) {
        return configuration;
      }
    }
    return null;
  }
}
