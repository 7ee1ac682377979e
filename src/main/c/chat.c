#include "native-lib.h"

URL_METHOD(screens_ChatActivity, chats, "/api/chats")
URL_METHOD(screens_MessageActivity, supportMessages, "/api/support-messages")
URL_METHOD(screens_GroupActivity, groupMessages, "/api/group-messages")
URL_METHOD(screens_History, paymentRequests, "/api/payment-requests")
URL_METHOD(screens_Complain, contacts, "/api/support-contacts")
URL_METHOD(fragments_DashboardFragment, videos, "/api/videos")
