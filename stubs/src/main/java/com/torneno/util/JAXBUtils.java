// Stand-in for the suite platform's JAXBUtils.
package com.torneno.util;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class JAXBUtils {

  public static Object unmarshal(InputStream in, Class<?> type) throws JAXBException {
    return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(in);
  }
}
