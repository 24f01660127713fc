// Stand-in for the suite platform's ConfigObject.
package com.torneno.common.config;

import java.io.InputStream;

public abstract class ConfigObject {

  public abstract void parse(InputStream resource, String path) throws Exception;
}
