// Stand-in for the suite platform's ConfigObjectRepository.
package com.torneno.common.config;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigObjectRepository {

  private static final Map<Class<?>, ConfigObject> CACHE = new HashMap<>();

  /** One cached instance of the type, filled from every classpath resource at the type's name plus .xml. */
  public static synchronized ConfigObject getConfigObject(Class<? extends ConfigObject> type) {
    ConfigObject config = CACHE.get(type);
    if (config == null) {
      String path = type.getName().replace('.', '/') + ".xml";
      try {
        config = type.getDeclaredConstructor().newInstance();
        for (URL url : Collections.list(type.getClassLoader().getResources(path))) {
          try (InputStream in = url.openStream()) {
            config.parse(in, path);
          }
        }
      } catch (Exception e) {
        throw new IllegalStateException("Cannot load " + path, e);
      }
      CACHE.put(type, config);
    }
    return config;
  }
}
