/*
 * Lookup table that maps each EvaluateStatus ordinal to a switch case number: 1 for
 * CANNOT_EVALUATE and 2 for CAN_EVALUATE. Entries that are not mapped stay 0.
 */
package com.quameto.ui.activitys.vip;

class StatusSwitchMap
{

    static final int $SwitchMap$com$quameto$ui$activitys$vip$EvaluateStatus[];

    static 
    {
        $SwitchMap$com$quameto$ui$activitys$vip$EvaluateStatus = new int[EvaluateStatus.values().length];
        // Each entry is set in its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try
        {
            $SwitchMap$com$quameto$ui$activitys$vip$EvaluateStatus[EvaluateStatus.CANNOT_EVALUATE.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$quameto$ui$activitys$vip$EvaluateStatus[EvaluateStatus.CAN_EVALUATE.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1) { }
    }
}
