/*
 * Serializable holder for one connection's server groups, filled by
 * KougarMonitor.parseServerStates. It holds four lists of entries by pool role, their sizes, a bar
 * total in which each empty group counts as one, and the connection name. The count fields are set
 * separately from the lists, so they match the list sizes only as of the last time they were set.
 */
package com.torneno.admin.kougar;

import java.io.Serializable;
import java.util.ArrayList;

public class KougarMonitorForm implements Serializable {
  private String _name = null;
  /**
   * The lists start empty so callers can add to them directly without calling a setter first.
   */
  private ArrayList _readers = new ArrayList();
  private ArrayList _writers = new ArrayList();
  private ArrayList _inactive = new ArrayList();
  private ArrayList _both = new ArrayList();
  private int _numReaders;
  private int _numWriters;
  private int _numInactive;
  private int _numBoth;
  /**
   * This holds the bar total computed by KougarMonitor, which is at least 4 when set there, not
   * the number of servers.
   */
  private int _count;

  /**
   * Replacing a list does not update the matching count field.
   */
  public void setReaders(ArrayList readers_) {
    _readers = readers_;
  }
  public ArrayList getReaders() {
    return(_readers);
  }

  public void setWriters(ArrayList writers_) {
    _writers = writers_;
  }
  public ArrayList getWriters() {
    return(_writers);
  }

  public void setInactive(ArrayList inactive_) {
    _inactive = inactive_;
  }
  public ArrayList getInactive() {
    return(_inactive);
  }

  public void setBoth(ArrayList both_) {
    _both = both_;
  }
  public ArrayList getBoth() {
    return(_both);
  }

  public void setNumReaders(int numReaders_) {
    _numReaders = numReaders_;
  }
  public int getNumReaders() {
    return(_numReaders);
  }

  public void setNumWriters(int numWriters_) {
    _numWriters = numWriters_;
  }
  public int getNumWriters() {
    return(_numWriters);
  }

  public void setNumInactive(int numInactive_) {
    _numInactive = numInactive_;
  }
  public int getNumInactive() {
    return(_numInactive);
  }

  public void setNumBoth(int numBoth_) {
    _numBoth = numBoth_;
  }
  public int getNumBoth() {
    return(_numBoth);
  }

  public void setCount(int count_) {
    _count = count_;
  }
  public int getCount() {
    return(_count);
  }

  public void setName(String name_) {
    _name = name_;
  }
  public String getName() {
    return(_name);
  }
}
