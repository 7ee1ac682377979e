#include "native-lib.h"

URL_METHOD(fragments_DashboardFragment, data, "/api/dashboard")
URL_METHOD(fragments_DashboardFragment, safeLogout, "/api/logout")
URL_METHOD(fragments_DashboardFragment, icon, "")
URL_METHOD(fragments_HistoryFragment, histories, "/api/histories")
URL_METHOD(auth_PInActivity, login, "/api/login")
