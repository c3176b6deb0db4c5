// Stand-in for AigeStudio DatePicker (not on Maven Central): how days can be picked.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
