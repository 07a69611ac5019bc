// Stand-in for the column/row spec base class of the form layout library (outside code).
package com.jgoodies.forms.layout;

/**
 * A column or row: default alignment of its components, size and resize weight.
 * Encoded as [alignment:]size[:grow|:grow(weight)], e.g. "fill:pref:grow", "4dlu".
 */
public abstract class FormSpec {

    final CellConstraints.Alignment alignment;
    final Size size;
    final double resizeWeight;

    FormSpec(CellConstraints.Alignment alignment, Size size, double resizeWeight) {
        this.alignment = alignment;
        this.size = size;
        this.resizeWeight = resizeWeight;
    }

    FormSpec(String encoded) {
        String[] parts = encoded.trim().split(":");
        int i = 0;
        CellConstraints.Alignment align = CellConstraints.Alignment.decode(parts[0]);
        if (parts.length > 1 && align != null && align != CellConstraints.DEFAULT) {
            i++;
        }
        alignment = align != null && i == 1 ? align : CellConstraints.FILL;
        size = Sizes.decode(parts[i]);
        double weight = 0;
        if (parts.length > i + 1) {
            String resize = parts[i + 1].trim().toLowerCase();
            if (resize.equals("grow") || resize.equals("g")) {
                weight = 1;
            } else if (resize.startsWith("grow(") || resize.startsWith("g(")) {
                weight = Double.parseDouble(resize.substring(resize.indexOf('(') + 1, resize.length() - 1));
            }
        }
        resizeWeight = weight;
    }
}
