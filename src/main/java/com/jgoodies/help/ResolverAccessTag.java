package com.jgoodies.help;

/*
 * Just a tag to mark package private access to a private constructor.
 */
class ResolverAccessTag {
}
