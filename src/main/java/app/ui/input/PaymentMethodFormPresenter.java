/*
 * Turns a backend list of input fields into a grouped form, validates it and posts the entered
 * values as a new manual payment method. handleFieldList must run first: it creates the FormModel,
 * keeps the field list, builds a FormField for each non-header field and seeds it with its backend
 * default. validate and submit both work on that model. submit turns each field's model value back
 * into a string through fieldValue, sends the request off the main thread and reports loading,
 * errors and success to the view. Cost center values arrive later from the view through
 * awaitCostCenter.
 */
package app.ui.input;

import app.log.Logger;
import app.network.BackendApi;
import app.network.BackendErrorMapper;
import app.network.OrderRequestExtensionsKt;
import app.ui.OrderTitles;

import app.form.FormField;
import app.form.FormModel;
import app.form.MapModel;

import app.form.fields.CheckboxField;
import app.form.fields.ChoiceField;
import app.form.fields.DateField;
import app.form.fields.FieldGroup;
import app.form.fields.ListWithInputField;
import app.form.fields.TextField;
import app.form.fields.TimeField;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;

import kotlin.Unit;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.InputFieldValue;
import eu.syrelio.api.model.PaymentRequestInput;
import eu.syrelio.api.model.order.InputField;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.features.business.SelectedCostCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import app.ui.input.validation.FieldValidator;
import app.ui.input.validation.NumericValidator;

import app.form.validation.MandatoryValidator;

public class PaymentMethodFormPresenter implements FieldListHandler {
    private BackendApi paymentService;

    private PaymentMethodType paymentMethodType;
    private PaymentFormView view;

    /**
     * Created by handleFieldList; validate throws while it is still null.
     */
    private FormModel formModel;
    /**
     * The full backend list, headers included; collectInputValues walks it in this order.
     */
    private List<InputField> inputFields;

    public PaymentMethodFormPresenter(PaymentFormView view, BackendApi paymentService, PaymentMethodType paymentMethodType) {
        this.view = view;
        this.paymentService = paymentService;
        this.paymentMethodType = paymentMethodType;
    }

    /**
     * Fields whose model value is missing or cannot be mapped are left out, so the request carries
     * only answered fields.
     */
    private List<InputFieldValue> collectInputValues() {
        List<InputFieldValue> values = new ArrayList();
        for (InputField field : inputFields) {
            InputFieldValue value = fieldValue(field);
            // Payment input values may be sensitive, so only their presence is logged
            Logger.verbose("%1$s - %2$s", field.getId(), value == null ? null : "***");
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    /**
     * Builds the plain text entry used when no other field kind matches. Numeric fields get a
     * NumericValidator and a number keyboard. Phone and text fields get a FieldValidator with
     * their own keyboard, and anything else gets a multi-line text input. Mandatory fields also
     * get a MandatoryValidator. Payment method types with barcode input get the barcode variant
     * with the same settings.
     */
    private FormField createField(Context context, InputField field) {
        String id = field.getId();
        String label = field.getTitle();
        Set validators = new HashSet();
        if (field.isMandatory()) {
            validators.add(new MandatoryValidator());
        }
        int inputType;
        if (field.isNumeric()) {
            validators.add(new NumericValidator(field));
            inputType = InputType.TYPE_CLASS_NUMBER;
        } else if (field.isPhoneNumber()) {
            validators.add(new FieldValidator(field));
            inputType = InputType.TYPE_CLASS_PHONE;
        } else if (field.isText()) {
            validators.add(new FieldValidator(field));
            inputType = InputType.TYPE_CLASS_TEXT;
        } else {
            inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT;
            validators.add(new FieldValidator(field));
        }
        return paymentMethodType.isBarcodeInput() ?
                new BarcodeTextInputField(context, id, label, field.getDescription(), validators, inputType) :
                new TextField(context, id, label, field.getDescription(), validators, inputType);
    }

    /**
     * Picks the widget by field kind in a fixed order, so a field reporting several kinds gets the
     * first match. It then seeds the model with the field's default, so each field added to a
     * group has been through storeFieldValue.
     */
    private FormField createFieldView(FormModel formModel, Context context, InputField field) {
        String id = field.getId();
        String label = field.getTitle();
        boolean mandatory = field.isMandatory();

        FormField formField;
        if (field.isCheckbox()) {
            List<String> items = new ArrayList<>();
            // A checkbox is modelled as a one-item multiple choice with an empty label; ticked
            // means index 0 is in the selected set.
            items.add("");
            formField = new CheckboxField(context, id, label, mandatory, items, false);
        } else if (field.isList() || field.isRadioGroup()) {
            formField = new ChoiceField(context, id, label, mandatory, field.getTitle(), field.getChoiceNames(), false);
        } else if (field.isDate()) {
            SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            formField = new DateField(context, id, label, mandatory, dateFormat);
        } else if (field.isTime()) {
            SimpleDateFormat timeFormat = (SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
            formField = new TimeField(context, id, label, mandatory, timeFormat, true);
        } else if (field.isCostCenter()) {
            // Cost center fields ignore the mandatory flag and get their value through
            // subscribeCostCenter when tapped.
            formField = new CostCenterField(context, id, label, costCenterField -> subscribeCostCenter(costCenterField));
        } else if (field.isListWithInput()) {
            formField = new ListWithInputField(context, id, label, mandatory, field.getTitle(), () -> field.getChoiceNames());
        } else {
            formField = createField(context, field);
        }
        storeFieldValue(formModel, field);
        return formField;
    }

    /**
     * Converts a model value back into the string the backend expects, or returns null when there
     * is nothing to send.
     */
    private InputFieldValue fieldValue(InputField field) {
        Object value = formModel.getValues().getValue(field.getId());
        if (value == null) {
            return null;
        }
        String stringValue;
        if (field.isTextInput()) {
            stringValue = (String) value;
        } else if (field.isCheckbox()) {
            HashSet<Integer> selectedItems = (HashSet<Integer>) value;
            // A one-element set means the single box is ticked and is sent as "1"; an empty set is
            // sent as "0".
            stringValue = selectedItems.size() == 1 ? "1" : "0";
        } else if (field.isDate() || field.isTime()) {
            stringValue = OrderTitles.formatDateOrTime((Date) value, field.isDate());
        } else if (field.isListWithInput() || field.isList() || field.isRadioGroup()) {
            // Choice values are stored one-based, so 0 means nothing is selected. For example, a
            // stored 3 reads choice index 2 and sends that choice's id. An empty id counts as no
            // answer.
            int position = (int) value - 1;
            if (position < 0) {
                return null;
            }
            stringValue = field.getChoices().get(position).getId();
            if (TextUtils.isEmpty(stringValue)) {
                return null;
            }
        } else if (field.isCostCenter()) {
            // component1 is the first constructor value of SelectedCostCenter; in storeFieldValue
            // that is field.getValue(), not the display name passed second.
            stringValue = ((SelectedCostCenter) value).component1();
        } else {
            return null;
        }
        return new InputFieldValue(field.getId(), stringValue);
    }

    /**
     * Loading is hidden whether or not the mapper recognises the throwable; an unmapped error is
     * simply not shown.
     */
    private void handleError(Throwable throwable) {
        BackendError error = BackendErrorMapper.toBackendError(throwable);
        if (error != null) {
            view.showError(error);
        }
        view.hideLoading();
    }

    /**
     * Runs on the completion signal of the request.
     */
    private void onRequestFinished() {
        view.hideLoading();
    }

    /**
     * Seeds the model with the backend default, using the same representation that fieldValue
     * reads back. If several choices are marked default, the loop keeps the last one, stored
     * one-based: defaults at indexes 1 and 3 store 4. Cost centers are always seeded, even without
     * a value. Other kinds are seeded only when the backend value is non-empty, and an
     * unrecognised kind stores nothing.
     */
    private void storeFieldValue(FormModel formModel, InputField field) {
        Object value = null;
        if (field.isList() || field.isRadioGroup() || field.isListWithInput()) {
            for (int i = 0; i < field.getChoices().size(); i++) {
                if (field.getChoices().get(i).isDefault()) {
                    value = i + 1;
                }
            }
        } else if (field.isCostCenter()) {
            value = new SelectedCostCenter(field.getValue(), field.getDisplayName());
        } else if (!TextUtils.isEmpty(field.getValue())) {
            if (field.isDate()) {
                value = OrderTitles.parseDate(field.getValue()).getTime();
            } else if (field.isTime()) {
                value = OrderTitles.parseTime(field.getValue()).getTime();
            } else if (field.isTextInput()) {
                value = field.getValue();
            } else if (field.isCheckbox()) {
                HashSet<Integer> intValue = new HashSet<>();
                value = intValue;
                if (field.getValue().equals("1")) {
                    intValue.add(0);
                }
            }
        }
        if (value != null) {
            formModel.getValues().setValue(field.getId(), value);
        }
    }

    /**
     * Each tap subscribes once to the view's Single. A chosen cost center goes into the field; an
     * error is only logged. Returns Unit because CostCenterField takes a Kotlin Function1.
     */
    private Unit subscribeCostCenter(CostCenterField costCenterField) {
        view.awaitCostCenter().subscribe(
                costCenterField::selectCostCenter,
                Logger::logThrowable
        );

        return Unit.INSTANCE;
    }

    @Override
    public void handleFieldList(Context context, List<InputField> fields) {
        // The model must exist before the loop, because createFieldView writes defaults into it.
        this.formModel = new FormModel(context, new MapModel());
        this.inputFields = fields;
        FieldGroup group = null;
        for (InputField field : fields) {
            // A header, or a first field that is not a header, closes the current group and opens
            // a new one. For example, [A, header H, B] yields an untitled group holding A and a
            // group H holding B.
            if (group == null || field.isHeader()) {
                if (group != null) {
                    formModel.addGroup(group);
                }
                if (field.isHeader()) {
                    group = new FieldGroup(context, field.getTitle(), field.getTitle());
                } else {
                    // Fields that come before any header go into a group whose name and title are
                    // each a random number below 1000.
                    group = new FieldGroup(context, "" + new Random().nextInt(1000), "" + new Random().nextInt(1000));
                }
            }
            if (!field.isHeader()) {
                // Only add field if no exception is thrown. If an exception is thrown then this field is not unique.
                try {
                    FormField formField = createFieldView(formModel, context, field);
                    group.addField(formField);
                } catch (IllegalArgumentException exception) {
                    Logger.debug("inputfield with id " + field.getId() + " is not unique");
                }
            }
        }
        if (group != null) {
            formModel.addGroup(group);
        }
        view.showForm(formModel);
    }

    @Override
    public boolean validate() {
        if (formModel == null) {
            throw new RuntimeException("Please use handleFieldList first to prepareConfig form");
        }
        // Clearing first drops errors left over from an earlier attempt before the new ones are
        // shown.
        formModel.clearErrors();
        if (!formModel.isValid()) {
            formModel.showErrors();
            return false;
        }
        return true;
    }

    @Override
    public void submit() {
        // submit does not call validate itself. The request runs on the io scheduler and its
        // results arrive on the main thread. Success goes to the view, while an error or the
        // completion signal hides the loading state.
        view.showLoading();
        PaymentRequestInput inputValues = new PaymentRequestInput(collectInputValues());
        // Only the payment method type id and the collected inputs are set; the other request
        // parts are null and the creation kind is MANUAL.
        PaymentMethodRequest paymentRequest = new PaymentMethodRequest(paymentMethodType.getId(), null, null, inputValues, null, PaymentMethodCreation.MANUAL);
        OrderRequestExtensionsKt.createPaymentMethod(paymentService, paymentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        view::onPaymentSuccess,
                        this::handleError,
                        this::onRequestFinished
                );
    }

}
