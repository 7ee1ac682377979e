#include "native-lib.h"

URL_METHOD(screens_LoanActivity, applyLoan, "/api/loan/apply")
URL_METHOD(screens_LoanRecordsActivity, loanRecords, "/api/loan/records")
URL_METHOD(screens_InstallmentsActivity, installmentList, "/api/loan/installments")
