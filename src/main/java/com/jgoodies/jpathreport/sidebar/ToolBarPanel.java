package com.jgoodies.jpathreport.sidebar;

import com.jgoodies.actionui.c;
import com.jgoodies.statistics.view.v;
import com.jgoodies.jpathreport.reportui.ReportPageView;
import com.jgoodies.jpathreport.reportui.ReportPanel;
import com.jgoodies.looks.a;
import com.jgoodies.looks.o;

import javax.swing.JToolBar;

final class ToolBarPanel extends com.jgoodies.g.b.d.l {

    protected com.jgoodies.g.b.m a() {
        return new PathMenus();
    }

    protected v g() {
        return new ReportPageView();
    }

    protected JToolBar b() {
        c builder = new c(decodeString6(""), o.b);
        builder.e().putClientProperty(decodeString6(""), a.b);
        builder.e().putClientProperty(decodeString6(""), a.b);
        builder.a(2);
        builder.a(w().e());
        builder.a(w().f());

        builder.a(com.jgoodies.a.a.a.b(decodeString6("")));
        builder.h();
        builder.a(com.jgoodies.a.a.a.b(decodeString6("")));
        builder.h();
        builder.a(com.jgoodies.a.a.a.b(decodeString6("")));
        builder.g();
        builder.a(com.jgoodies.a.a.a.b(decodeString6("")));
        builder.h();
        builder.a(com.jgoodies.a.a.a.b(decodeString6("")));

        builder.h();
        builder.a((com.jgoodies.a.a.f) com.jgoodies.a.a.a.b(decodeString6("")));
        builder.a((com.jgoodies.a.a.f) com.jgoodies.a.a.a.b(decodeString6("")));
        builder.h();
        builder.a((com.jgoodies.a.a.f) com.jgoodies.a.a.a.b(decodeString6("")));
        builder.a((com.jgoodies.a.a.f) com.jgoodies.a.a.a.b(decodeString6("")));
        builder.h();
        builder.i();
        builder.a(com.jgoodies.a.a.a.b(decodeString6("")));
        builder.a(2);

        return builder.e();
    }


    ReportPanel getRootModel() {
        // The page created in g() is a ReportPageView.
        return ((ReportPageView) l).getReportPanel();
    }


	 private static String decodeString6(String s) {
        char k[] = s.toCharArray();
        int n = k.length;
        for (int i = 0; i < n; i++) {
        k[i] = (char) (k[i] ^ KEYS6[i % KEYS6.length]);
        }
        return new String(k);
    }
	
	private final static int[] KEYS6 = {71, 105, 75, 45, 77};
	
}
