/*
 * Static setters that fill the fragment's four package-private dependency fields. They must run
 * before onViewCreated, which passes api, settlementRepository and paymentService to the view
 * model, and before a settlement goes through paymentRepository.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import app.core.ServiceHelper;

import app.network.BackendApi;

import app.payment.PaymentMethodRepository;

import settlement.PaymentSettlementRepository;

public abstract class NewPaymentMethodListFragmentInjector {
    public static void setApi(NewPaymentMethodListFragment fragment, BackendApi api) {
        fragment.api = api;
    }

    public static void setSettlementRepository(NewPaymentMethodListFragment fragment, PaymentMethodRepository settlementRepository) {
        fragment.settlementRepository = settlementRepository;
    }

    public static void setPaymentRepository(NewPaymentMethodListFragment fragment, PaymentSettlementRepository paymentRepository) {
        fragment.paymentRepository = paymentRepository;
    }

    public static void setPaymentService(NewPaymentMethodListFragment fragment, ServiceHelper paymentService) {
        fragment.paymentService = paymentService;
    }
}
