#include "native-lib.h"

URL_METHOD(screens_SendMoney, sendUrl, "/api/send-money")
URL_METHOD(screens_BankTransfer, transferUrl, "/api/bank-transfer")
URL_METHOD(screens_PayBill, billUrl, "/api/pay-bill")
URL_METHOD(screens_RemittanceActivity, remittanceUrl, "/api/remittance")
