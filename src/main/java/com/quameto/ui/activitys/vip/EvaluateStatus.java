/*
 * Two-state flag for whether an evaluation is allowed; StatusSwitchMap maps each state by its
 * ordinal.
 */
package com.quameto.ui.activitys.vip;

enum EvaluateStatus
{
    CANNOT_EVALUATE,
    CAN_EVALUATE
}
