/*
 * Empty GenericNode subtype that AdminConsoleHomeBuilder fills as the hierarchy's top node.
 */
package com.torneno.admin.asi;

import com.torneno.asi.components.hierarchy.beans.GenericNode;

public class AdminConsoleHome extends GenericNode {
}
