/*
 * An empty package-private class with no members and only the default constructor.
 */
package com.jgoodies.jpathreport.report.stats;

class ReportHelper {

}
