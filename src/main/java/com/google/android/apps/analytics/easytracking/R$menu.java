/*
 * Holds int constants for two menus; their values, 2131623936 and 2131623937, are consecutive and
 * follow the order of the fields.
 */
package com.google.android.apps.analytics.easytracking;

public final class R$menu
{
  public static final int battery_history_menu = 2131623936;
  public static final int welcome_menu = 2131623937;
}
