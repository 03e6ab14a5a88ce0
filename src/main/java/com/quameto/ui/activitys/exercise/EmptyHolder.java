/*
 * Empty class with no fields or methods.
 */
package com.quameto.ui.activitys.exercise;

class EmptyHolder {
}
