// Stand-in for the suite platform's Folder.
package com.torneno.suiteapi.administration;

import com.torneno.suiteapi.portal.AdministrationService;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/** A folder of the admin console: a name and description (bundle keys), the names of its pages, its sub-folders. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Folder {

  @XmlTransient
  private Long id;
  private String name;
  private String description;
  @XmlElement(name = "page")
  private List<String> pages = new ArrayList<>();
  @XmlElement(name = "folder")
  private List<Folder> subFolders = new ArrayList<>();
  @XmlTransient
  private Long[] pageIds = new Long[0];

  public void resolvePageIds(AdministrationService pas) {
    pageIds = new Long[pages.size()];
    for (int i = 0; i < pageIds.length; i++) {
      pageIds[i] = pas.getPageIdByName(pages.get(i));
    }
  }

  public Folder copyNonLocalizedFieldsOnly() {
    Folder copy = new Folder();
    copy.id = id;
    copy.pages = pages;
    copy.subFolders = subFolders;
    copy.pageIds = pageIds;
    return copy;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public List<Folder> getSubFolders() {
    return subFolders;
  }

  public Long[] getPageIds() {
    return pageIds;
  }
}
