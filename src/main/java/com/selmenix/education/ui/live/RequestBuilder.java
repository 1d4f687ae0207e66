/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.selmenix.education.ui.live;

public class RequestBuilder {}
