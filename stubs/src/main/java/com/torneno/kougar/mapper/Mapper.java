// Stand-in for the suite platform's Mapper.
package com.torneno.kougar.mapper;

public class Mapper {

  /** The servers of a connection, as Multiple's connection manager holds them. */
  public static ServerInfo[] getServerInfo(ServerInfo[] connection) {
    return connection;
  }
}
