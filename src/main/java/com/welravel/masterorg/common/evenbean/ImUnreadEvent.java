/*
 * Declares an empty class with no fields or methods, so an instance carries nothing beyond its
 * type.
 */
package com.welravel.masterorg.common.evenbean;

public class ImUnreadEvent {}
