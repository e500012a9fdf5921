package core.module.call.dialog;

/** The two buttons of a confirm dialog. */
public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
