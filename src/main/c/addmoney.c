#include "native-lib.h"

URL_METHOD(addmoney_AddmoneyActivity, rates, "/api/currency-rates")
URL_METHOD(addmoney_AddmoneyActivity, mobileGateways, "/api/mobile-gateways")
URL_METHOD(addmoney_AddmoneyActivity, addMoney, "/api/add-money")
URL_METHOD(addmoney_AllBanksActivity, banks, "/api/bank-gateways")
URL_METHOD(addmoney_BankGatewayActivity, deposit, "/api/bank-deposit")
URL_METHOD(addmoney_AutoAddMoney, autoDeposit, "/api/auto-deposit")
