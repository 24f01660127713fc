// Stand-in for the suite platform's JSONSerializerUtil.
package com.torneno.process.common.presentation;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torneno.services.ServiceContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class JSONSerializerUtil {

  private static final ObjectMapper MAPPER = new ObjectMapper();

  public static String marshall(Object object, ServiceContext sc) throws JsonProcessingException {
    return MAPPER.writeValueAsString(object);
  }

  /** Reads a stand-in data file of the classpath's root. */
  public static <T> T read(String resource, TypeReference<T> type) {
    try (InputStream in = JSONSerializerUtil.class.getResourceAsStream("/" + resource)) {
      return MAPPER.readValue(in, type);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
