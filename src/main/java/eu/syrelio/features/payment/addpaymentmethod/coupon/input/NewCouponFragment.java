/*
 * Lets the user add a coupon payment method by typing a code or scanning a barcode. When the view
 * is created it builds a submitter, an input-field renderer and a list view model; if no type came
 * in the arguments, the view model loads types and showTypes picks the first coupon type. The
 * type's first text field is rendered, and onInputViewCreated stores that field and its EditText,
 * which submitCode needs before it can run. Codes reach the submitter from the keyboard Done
 * action, the submit menu item or a scan; success sets an OK result and shows a dialog, while
 * errors re-enable submitting.
 */
package eu.syrelio.features.payment.addpaymentmethod.coupon.input;

import app.delegate.ViewBindingDelegate;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import databinding.NewCouponBinding;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.InputField;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodDialogFragment;
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentMethodListCallbacks;
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentMethodListView;
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentMethodListViewModel;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;
import app.core.Menus;
import app.core.ResourceIds;
import app.core.ServiceHelper;
import app.core.Strings;
import app.dialog.Dialogs;
import app.dialog.ErrorAlerts;
import app.network.BackendApi;
import app.order.input.EditTextInputFieldRenderer;
import app.order.input.InputFieldHandler;
import app.order.input.InputFieldViewListener;
import app.payment2.PaymentFieldListener;
import app.payment2.PaymentMethodCallback;
import app.payment2.PaymentMethodSubmitter;
import app.ui.text.SimpleTextWatcher;

import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.Arrays;
import java.util.List;

public class NewCouponFragment extends Fragment implements PaymentMethodCallback, InputFieldViewListener, PaymentMethodListCallbacks {

    /**
     * Set by binding.inflate in onCreateView; get() is read later in onPause, onResume,
     * onRequestPermissionsResult and onInputViewCreated.
     */
    private final ViewBindingDelegate<NewCouponBinding> binding = ViewBindingDelegate.create(NewCouponBinding::inflate, this);

    private PaymentMethodListView viewModel;
    private PaymentMethodType paymentMethodType;
    private MenuItem menuItem;
    private PaymentFieldListener presenter;
    private InputFieldHandler scannerPresenter;
    private InputField inputField;
    private EditText codeInput;
    /**
     * Gate for scan results: fillCode sets it false before submitting so continuous decoding does
     * not resubmit the same code; onCancelled sets it back to true.
     */
    private boolean resultEnabled = true;

    /**
     * Asks for the camera permission with request code 1, which onRequestPermissionsResult
     * matches.
     */
    private final View.OnClickListener cameraClickListener = this::requestCameraPermission;

    /**
     * Runs on the success dialog's OK: finishes the host activity, then starts the launchOnSuccess
     * intent from the arguments if one was passed.
     */
    private DialogInterface.OnClickListener finishListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            FragmentActivity activity = requireActivity();
            activity.finish();
            Intent launchIntent = getArguments().getParcelable("launchOnSuccess");
            if (launchIntent != null)
                activity.startActivity(launchIntent);
        }

    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done submits only a non-empty code; returning false for other actions leaves them to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE && codeInput.getText().length() > 0) {
                submitCode(codeInput.getText().toString());
                return true;
            }

            return false;
        }
    };

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(String editable) {
            // The submit item is enabled only while the field has text; menuItem is null until the
            // options menu is created.
            if (menuItem != null)
                menuItem.setEnabled(editable.length() > 0);
        }
    };

    private void requestCameraPermission(View view) {
        requestPermissions(new String[] { "android.permission.CAMERA" }, 1);
    }

    private void fillCode(String barcode) {
        // Scans arriving before the input field has been rendered are dropped.
        if (inputField == null)
            return;
        // setText below fires the text watcher, which enables the submit item; submitCode then
        // disables it again, so this order leaves submit off while the request runs.
        resultEnabled = false;
        codeInput.setText(barcode);
        submitCode(barcode);
    }

    /**
     * Called by the scanner's continuous decode callback for each decoded barcode.
     */
    private void onBarcodeScanned(BarcodeResult result) {
        deliverCodeOnUi(result.getText());
    }

    private void finishHost(android.content.DialogInterface dialogInterface, int i) {
        requireActivity().finish();
    }

    public static NewCouponFragment newInstance(PaymentMethodType paymentMethodType, Intent launchOnSuccess) {
        Bundle args = new Bundle();
        args.putSerializable("type", paymentMethodType);
        args.putParcelable("launchOnSuccess", launchOnSuccess);
        NewCouponFragment fragment = new NewCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void deliverCodeOnUi(final String barcode) {
        // Without an activity the fragment is detached, and the scan is discarded.
        if (getActivity() == null)
            return;

        // Further scans are ignored until the last code has been handled
        if (!resultEnabled)
            return;

        // fillCode touches views, so it is posted with runOnUiThread.
        getActivity().runOnUiThread(() -> fillCode(barcode));
    }

    private void submitCode(String code) {
        // Submit stays disabled until onError or onCancelled re-enables it; on success the result
        // dialog takes over.
        setSubmitEnabled(false);
        // Needs both paymentMethodType and inputField, so it can only work after a type is known
        // and onInputViewCreated has run.
        presenter.submitField(paymentMethodType.getId(), inputField, code);
    }

    private void focusRequiredField() {
        // Only the first text-input field is rendered; the renderer calls back onInputViewCreated
        // with its view.
        for (InputField field : paymentMethodType.getPaymentInput().getFieldList()) {
            if (field.isTextInput()) {
                scannerPresenter.onInputField(field);
                break;
            }
        }
    }

    private void setSubmitEnabled(boolean enabled) {
        if (menuItem != null)
            menuItem.setEnabled(enabled);
    }

    private void setupViews(NewCouponBinding viewBinding) {
        App application = (App) getActivity().getApplication();
        BackendApi api = application.getBackendApi();

        presenter = new PaymentMethodSubmitter(this, api);
        scannerPresenter = new EditTextInputFieldRenderer(this, getContext());

        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                // Built by hand because the view model takes the backend API and the user's
                // payment method repository; the last three constructor arguments are null.
                return new PaymentMethodListViewModel(api, application.userManager.getUserComponent().getPaymentMethodRepository(), new ServiceHelper(), null, null, null);
            }
        };
        viewModel = new ViewModelProvider(this, factory).get(PaymentMethodListViewModel.class);
        // This fragment receives the view model's callbacks such as showTypes and showEmptyState;
        // onDestroyView clears the listener.
        viewModel.setListener(this);

        viewBinding.cameraButton.setOnClickListener(cameraClickListener);
        // Starts scanning at once if permission is already granted, otherwise shows the camera
        // button.
        checkCameraPermission(viewBinding);

        // A type from the arguments is used directly; without one, types are loaded and showTypes
        // chooses the coupon type.
        if (paymentMethodType == null)
            viewModel.load();
        else
            focusRequiredField();
    }

    private void startScanner(NewCouponBinding viewBinding) {
        // Decoding is limited to these six formats.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.UPC_E, BarcodeFormat.CODE_39, BarcodeFormat.ITF, BarcodeFormat.CODE_128, BarcodeFormat.PDF_417);
        viewBinding.barcodeScanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        viewBinding.barcodeScanner.setVisibility(View.VISIBLE);
        // decodeContinuous keeps decoding after each hit, which is why resultEnabled is needed to
        // stop repeated submissions.
        viewBinding.barcodeScanner.decodeContinuous(this::onBarcodeScanned);
        // The camera button only serves to request permission, so it is hidden once the scanner
        // runs.
        viewBinding.cameraButton.setVisibility(View.GONE);
    }

    private void checkCameraPermission(NewCouponBinding viewBinding) {
        if (requireContext().checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            startScanner(viewBinding);
        } else {
            viewBinding.cameraButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMethods(List methods) {

    }

    @Override
    public void onMethodSelected(PaymentMethodType type) {

    }

    @Override
    public void showEmptyState() {
        // OK on the empty-state error alert finishes the host activity.
        DialogInterface.OnClickListener buttonListener = this::finishHost;
        ErrorAlerts.showWithListener(requireContext(), null, buttonListener);
    }

    @Override
    public void showTypes(PaymentMethodTypesResult result) {
        for (PaymentMethodType type : result.getPaymentMethodTypes()) {
            // The first coupon type in the result wins; if none is a coupon, paymentMethodType
            // stays null and no field is rendered.
            if (type.isCoupon()) {
                paymentMethodType = type;
                focusRequiredField();
                break;
            }
        }
    }

    @Override
    public void showPostResult(PaymentMethodPostResult result) {

    }

    @Override
    public void onError(BackendError error) {
        // Re-enables submit so the user can correct the code and try again.
        setSubmitEnabled(true);
        Analytics.trackEvent(AnalyticsCategory.VOUCHER, "VOUCHER_INVALID");

        // The snackbar needs an attached view; -1 is Snackbar.LENGTH_SHORT.
        if (getView() != null)
            Snackbar.make(getView(), error.getErrorText(), -1).show();
    }

    @Override
    public void onCancelled() {
        // After the alert, both scanning and submitting are re-enabled so a new code can be
        // entered.
        Dialogs.showAlert(getContext());
        resultEnabled = true;
        setSubmitEnabled(true);
    }

    @Override
    public void showError(BackendError error) {
    }

    @Override
    public void onInputViewCreated(InputField inputField, View view) {
        // Stored for submitCode, which sends this field alongside the code.
        this.inputField = inputField;
        this.codeInput = (EditText) view;

        // The coupon hint is used only when the field itself has no description.
        if (TextUtils.isEmpty(inputField.getDescription()))
            codeInput.setHint(Strings.couponHint);

        codeInput.requestFocus();
        codeInput.setOnEditorActionListener(editorActionListener);

        // The renderer hands back a view that is not yet attached; it is added to the input
        // container here.
        binding.get().inputContainer.addView(codeInput);
        codeInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onPaymentMethodPosted(PaymentMethodPostResult result) {
        Analytics.trackEvent(AnalyticsCategory.VOUCHER, "VOUCHER_ADDED");

        NewPaymentMethodDialogFragment dialogFragment = NewPaymentMethodDialogFragment.newInstance(result, paymentMethodType);
        // The posted method is returned to the caller as RESULT_OK (-1) under "method" before the
        // dialog is shown.
        Intent intent = new Intent().putExtra("method", result.getPaymentMethod());
        getActivity().setResult(-1, intent);

        dialogFragment.setOnOkClickListener(finishListener);
        // Not cancelable, so back or outside taps cannot dismiss the dialog without running
        // finishListener.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getFragmentManager(), "dialog_result");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, which is where the submit item is found.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(Menus.newCoupon, menu);
        menuItem = menu.findItem(ResourceIds.actionSubmit);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // May be null; setupViews then loads the types instead of rendering a field straight away.
        paymentMethodType = (PaymentMethodType) getArguments().getSerializable("type");
        NewCouponBinding viewBinding = binding.inflate(inflater, container);
        setupViews(viewBinding);
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model outlives the view, so detaching stops its callbacks from reaching a
        // fragment without a view.
        viewModel.setListener(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.actionSubmit) {
            // Submits the field's current text; codeInput is set only after onInputViewCreated.
            submitCode(codeInput.getText().toString());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scanner is paused and resumed together with the fragment's own lifecycle.
        binding.get().barcodeScanner.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            NewCouponBinding viewBinding = binding.get();
            if (granted) {
                startScanner(viewBinding);
                viewBinding.permissionHint.setVisibility(View.GONE);
            } else
                viewBinding.permissionHint.setVisibility(View.VISIBLE);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.get().barcodeScanner.resume();
    }

}
