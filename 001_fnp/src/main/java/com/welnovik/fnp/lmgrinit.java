/*
 * Declares an empty public class with no members or behaviour.
 */
package com.welnovik.fnp;

public class lmgrinit {
};
