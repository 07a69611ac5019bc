// Stand-in for the 3D Plastic look and feel of the look-and-feel library (outside code).
package com.jgoodies.looks.plastic;

/** The Plastic look with 3D effects (see bo). */
public class Plastic3DLookAndFeel extends PlasticLookAndFeel {
}
