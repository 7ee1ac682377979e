#include "native-lib.h"

URL_METHOD(screens_Recharge, recharge, "/api/recharge")
URL_METHOD(screens_GlobalRecharge, globalRecharge, "/api/global-recharge")
URL_METHOD(screens_GlobalRecharge, globalOperators, "/api/global-operators")
URL_METHOD(extras_DrivePurchase, drive, "/api/drive-purchase")
URL_METHOD(fragments_DashboardFragment, offers, "/api/offers")
