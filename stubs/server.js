// Stand-in for the app's backend API and its Firebase realtime database, for runs and tests on this
// machine. The real backend cannot be had. This server keeps the restaurant's state (user, session,
// online status, orders, offers, queries, analytics uploads) in memory, seeded from seed.json, answers
// every path the app's API clients call from that state and the request, and writes each order's state
// into the Firebase stand-in (npm firebase-server, run in this process) so the app's listeners see it.
//
// Usage: node server.js [apiPort] [firebasePort]   (defaults 8787 8788; 0 picks a free port)
// Prints one JSON line {"api": <port>, "firebase": <port>} once both listen.
// Control paths (what a customer, the operations team or a test does), under /stub/:
//   POST   /stub/orders              place a new order for the restaurant (JSON body optional: {"items":[0,3]})
//   PATCH  /stub/orders/<id>         change an order (JSON body: fields of the order, e.g. {"order_status":"CONFIRMED"})
//   DELETE /stub/orders/<id>         remove an order
//   PATCH  /stub/config              set the Firebase config flags (JSON body: {"blocked":true} ...)
//   PATCH  /stub/settings            change the restaurant's POS settings (JSON body: {"show_offers":false} ...)
//   DELETE /stub/sessions            end every session (the next request is answered 401)
//   PUT    /stub/query_types         replace the query types the restaurant may raise (JSON body: [{"key":...}])
//   PUT    /stub/failures            make API paths fail (JSON body: {"fetch_history":500}; 0 heals one)
//   POST   /stub/reset               back to the seed
//   GET    /stub/state               the whole state, for checks
'use strict';

const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');
const querystring = require('querystring');
const FirebaseServer = require('firebase-server');

const API = '/restaurant/restaurant_product/';
const FIREBASE_SECRET = 'prime-stub-secret';
const DAY = 86400;

let seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
let state;
let firebase;

function now() {
  return Math.floor(Date.now() / 1000);
}

function dayStart(seconds) {
  const d = new Date(seconds * 1000);
  d.setHours(0, 0, 0, 0);
  return Math.floor(d.getTime() / 1000);
}

function offerFromSeed(o) {
  const t = now();
  const offer = {
    _id: o._id, title: o.title, starts_on: t + o.starts_days * DAY, expires_on: t + o.expires_days * DAY,
    is_exclusive: false, redeemable_count: 0, per_device_redeemable_count: 1, status: o.status,
    usage_count: o.usage_count, offer_timings: [{day: 'ALL', start: 0, end: 86399}],
    condition_groups: [{conditions: [{constraints: [
      {property: 'PAYABLE_AMOUNT', property_comparator: 'GTE', property_array_comparator: 'ANY', property_values: [String(o.payable_amount)]},
      {property: 'PAYMENT_METHOD', property_comparator: 'EQ', property_array_comparator: 'ANY', property_values: ['COD', 'CARD', 'NET_BANKING', 'WALLET']}
    ]}]}],
    reward_groups: [{rewards: [{reward_type: o.reward_type, reward_value: o.reward_value,
      is_percentage: o.reward_type === 'PERCENTAGE', max_reward_value: o.max_reward_value,
      condition_reference_ids: [], constraints: []}]}],
    restaurant_ids: seed.restaurants.map((r) => r.id)
  };
  return offer;
}

function reset() {
  state = {
    sessions: {},
    online: seed.online,
    settings: Object.assign({}, seed.pos_settings),
    orders: [],
    counter: 0,
    offers: seed.offers.map(offerFromSeed),
    query_types: seed.query_types.slice(),
    queries: [],
    failures: {},
    heartbeats: [],
    events: [],
    config: {blocked: false, issueNewToken: false, updateAvailable: false}
  };
  for (const p of seed.past_orders) {
    const placed = dayStart(now()) - p.days_ago * DAY + 13 * 3600 + state.orders.length * 60;
    const order = newOrder(p.items, placed);
    order.order_status = p.order_status;
    order.order_activity = p.order_status === 'CANCELLED' ? 'POS_REJECTED' : 'POS_DISPATCHED';
    order.order_tab = 'history';
  }
  if (firebase) {
    firebase.baseRef.set(firebaseTree());
  }
}

function newOrder(itemIndexes, placedAt) {
  state.counter++;
  const customer = seed.customers[state.counter % seed.customers.length];
  const items = itemIndexes.map((i) => seed.menu[i % seed.menu.length]);
  const amount = items.reduce((sum, item) => sum + item.price, 0);
  const tax = Math.round(amount * 0.05 * 100) / 100;
  const delivery = 30;
  const packaging = 10;
  const total = amount + tax + delivery + packaging;
  const id = String(1000 + state.counter);
  const order = {
    id: id,
    user_name: customer.user_name,
    contact_number: customer.contact_number,
    address: {address_details: customer.address_details, landmark: customer.landmark, locality_name: customer.locality_name},
    restaurant: {locality: seed.restaurants[0].locality},
    cart_with_dish_info: {
      id: 'c' + id, amount: String(amount), number_of_items: String(items.length),
      order_items: items.map((item) => ({quantity: 1, name: item.name, total_price: item.price, veg_type: item.veg_type,
        size: item.size, order_item_choices: []})),
      order_dishes: []
    },
    order_payment: {
      id: 'p' + id, actual_amount_paid_to_restaurant: String(total - delivery), paid_by_cod: String(total),
      service_tax_restaurant: String(tax), swacch_bharat_cess: '0', vat_restaurant: '0', total_tax: String(tax),
      dravevan_pays: String(delivery), delivery_charges: String(delivery), packaging_charges: String(packaging)
    },
    delivery_time: placedAt + 45 * 60,
    time_to_order: placedAt + 30 * 60,
    placed_at: placedAt,
    counter: state.counter,
    delivery_type: 'DELIVERY',
    order_status: 'ADDED',
    order_activity: 'POS_ADDED',
    order_tab: 'new',
    bring_change_of: '0',
    is_3pl: false,
    partner_name: ''
  };
  state.orders.push(order);
  return order;
}

// What the app's Firebase listener reads for each live order.
function firebaseOrder(order) {
  const items = order.cart_with_dish_info.order_items.length;
  return {
    newOrder: order.order_activity === 'POS_ADDED' || order.order_activity === 'POS_TIMED_OUT',
    pending: order.order_status === 'ADDED' && order.order_activity !== 'POS_REJECTED',
    notifyOnReject: false,
    orderPlacedAt: order.placed_at,
    appPlacedAt: order.placed_at,
    summary: '#' + order.id + ': ' + items + (items === 1 ? ' item' : ' items') + ', Rs ' + order.order_payment.paid_by_cod,
    orderStatus: order.order_status,
    orderActivity: order.order_activity,
    // Changes to fields kept only on the server (name, address, change to bring) still reach the app.
    updatedAt: Date.now()
  };
}

function liveOrders() {
  return state.orders.filter((o) => o.order_tab !== 'history');
}

function firebaseTree() {
  const uid = seed.user.id;
  const settings = seed.pos_settings;
  const orders = {};
  for (const order of liveOrders()) {
    orders[order.id] = firebaseOrder(order);
  }
  const env = {};
  env[settings.firebase_users_data_path.replace('/', '')] = {[uid]: orders};
  env[settings.firebase_users_config_path.replace('/', '')] = {[uid]: state.config};
  return {[settings.firebase_environment]: env};
}

function firebaseRef(kind, child) {
  const settings = seed.pos_settings;
  const prefix = kind === 'orders' ? settings.firebase_users_data_path : settings.firebase_users_config_path;
  let ref = firebase.baseRef.child(settings.firebase_environment).child(prefix + seed.user.id);
  return child ? ref.child(child) : ref;
}

function publishOrder(order, byApp) {
  const data = firebaseOrder(order);
  if (byApp) {
    // The app answered over the API; it clears newOrder in Firebase itself.
    delete data.newOrder;
  }
  // The stand-in database is local to this process: writes apply at once and never await a server.
  firebaseRef('orders', order.id).update(data);
}

function findOrder(id) {
  return state.orders.find((o) => o.id === String(id));
}

// HS256 JWT in the legacy Firebase custom-token form, signed with the stand-in's secret.
function firebaseToken(uid) {
  const encode = (obj) => Buffer.from(JSON.stringify(obj)).toString('base64url');
  const body = encode({alg: 'HS256', typ: 'JWT'}) + '.' + encode({v: 0, iat: now(), d: {uid: uid}});
  return body + '.' + crypto.createHmac('sha256', FIREBASE_SECRET).update(body).digest('base64url');
}

const routes = {};

function route(method, name, handler, open) {
  routes[method + ' ' + name] = {handler: handler, open: !!open};
}

route('POST', '/user/login.json', (req) => {
  const user = seed.user;
  if (req.params.email !== user.email || req.params.password !== user.password) {
    return [401, {message: 'Invalid email or password'}];
  }
  const token = crypto.randomBytes(16).toString('hex');
  state.sessions[token] = user.id;
  return [200, {session_token: token, profile: {id: user.id, name: user.name, email: user.email,
    first_name: user.first_name, last_name: user.last_name}}];
}, true);

// Logos are served by this stand-in, so their addresses are made absolute with its own host and port.
route('GET', API + 'login_details', (req) => [200, {payload: {user_id: seed.user.id, user_name: seed.user.name,
  user_email: seed.user.email, restaurant_info: seed.restaurants.map((r) => Object.assign({}, r,
    {logo: 'http://' + req.host + ':' + api.address().port + r.logo}))}}]);

route('GET', API + 'fetch_pos_settings', (req) => {
  const settings = Object.assign({}, state.settings);
  settings.firebase_url = 'http://' + req.host + ':' + firebase.getPort();
  settings.session_token = req.session;
  settings.user_email = seed.user.email;
  settings.user_id = seed.user.id;
  return [200, {payload: settings}];
});

route('GET', API + 'fetch_firebase_token', (req) => {
  if (state.config.issueNewToken) {
    // The config asked the app for this fetch; the new token answers it.
    state.config.issueNewToken = false;
    firebaseRef('config').update({issueNewToken: false});
  }
  return [200, {payload: firebaseToken(state.sessions[req.session])}];
});

route('GET', API + 'status', () => [200, {payload: {is_online: state.online}}]);

route('POST', API + 'toggle_status', (req) => {
  state.online = req.params.is_online === 'true';
  return [200, {meta: {message: state.online ? 'Restaurant is online' : 'Restaurant is offline'}}];
});

route('POST', API + 'heartbeat', (req) => {
  state.heartbeats.push(req.params);
  return [200, {}];
});

route('GET', API + 'download/details', () => [200, {payload: seed.apps}]);

route('GET', API + 'fetch_orders', (req) => {
  // The app's filter tags: "preparing" (orderTypePreparing), else the pending tag.
  const tab = req.params.type === 'preparing' ? 'preparing' : 'new';
  const orders = state.orders.filter((o) => o.order_tab === tab);
  return [200, {payload: orders, count: orders.filter((o) => o.order_activity !== 'POS_REJECTED').length}];
});

route('GET', API + 'fetch_live_order', (req) => {
  const order = findOrder(req.params.order_id);
  return [200, {payload: order || {}}];
});

route('POST', API + 'action', (req) => {
  const order = findOrder(req.params.order_id);
  if (!order) {
    return [404, {message: 'Order not found'}];
  }
  if (req.params.accept === 'true') {
    order.order_status = 'CONFIRMED';
    order.order_activity = 'POS_ACCEPTED';
    order.order_tab = 'preparing';
    order.accepted_delivery_time = req.params.delivery_time;
  } else {
    order.order_activity = 'POS_REJECTED';
    order.decline_reason = req.params.decline_reason;
  }
  publishOrder(order, true);
  return [200, {message: req.params.accept === 'true'
    ? 'Order ' + order.id + ' accepted' : 'Order ' + order.id + ' declined'}];
});

route('POST', API + 'order_dispatched', (req) => {
  const order = findOrder(req.params.order_id);
  if (!order) {
    return [404, {message: 'Order not found'}];
  }
  order.order_activity = 'POS_DISPATCHED';
  publishOrder(order, true);
  return [200, {message: 'Order ' + order.id + ' dispatched'}];
});

route('GET', API + 'fetch_history', (req) => {
  const duration = parseInt(req.params.duration, 10) || 7;
  const end = parseInt(req.params.start_time, 10);
  const days = [];
  for (let start = end - DAY; start >= end - duration * DAY; start -= DAY) {
    const orders = state.orders.filter((o) => o.placed_at >= start && o.placed_at < start + DAY);
    days.push({[start]: {
      delivered_count: orders.filter((o) => o.order_status === 'DELIVERED' || o.order_status === 'AUTO_DELIVERED').length,
      cancelled_count: orders.filter((o) => o.order_status === 'CANCELLED').length
    }});
  }
  return [200, {payload: days}];
});

route('GET', API + 'fetch_order_summary', (req) => {
  const start = parseInt(req.params.start_time, 10);
  return [200, {payload: state.orders.filter((o) => o.placed_at >= start && o.placed_at < start + DAY)}];
});

route('GET', API + 'get_query_list', () => [200, {payload: state.query_types}]);

route('POST', API + 'restaurant_query_submit', (req) => {
  if (!state.query_types.some((q) => q.key === req.params.query)) {
    return [200, {message: 'Unknown query type'}];
  }
  state.queries.push({query: req.params.query, query_content: req.params.query_content});
  return [200, {message: 'success'}];
});

route('GET', API + 'offers', (req) => {
  const t = now();
  const wanted = String(req.params.status || '').split(',');
  const offers = state.offers.filter((o) => (wanted.includes('-1') && o.expires_on < t)
    || (o.expires_on >= t && wanted.includes(String(o.status))));
  return [200, {payload: offers}];
});

route('POST', API + 'offers', (req) => {
  const offer = Object.assign({}, req.json, {_id: crypto.randomBytes(12).toString('hex'), status: 2,
    usage_count: 0, is_exclusive: false});
  state.offers.push(offer);
  return [200, {payload: offer}];
});

route('PUT', API + 'offers/*', (req) => {
  const offer = state.offers.find((o) => o._id === req.wildcard);
  if (!offer) {
    return [404, {message: 'Offer not found'}];
  }
  Object.assign(offer, req.json, {_id: offer._id, status: offer.status, usage_count: offer.usage_count});
  return [200, {payload: offer}];
});

route('POST', API + 'offer-toggle', (req) => {
  const offer = state.offers.find((o) => o._id === req.params.id);
  if (!offer) {
    return [404, {message: 'Offer not found'}];
  }
  offer.status = parseInt(req.params.status, 10);
  return [200, {payload: offer}];
});

route('POST', '/v1/publish', (req) => {
  const expected = crypto.createHash('md5').update('<SALT_PREFIX>' + req.raw + '<SALT_SUFFIX>').digest('hex');
  if (req.headers.authorization !== expected) {
    return [403, {message: 'Bad signature'}];
  }
  state.events.push(...req.json.payload.events);
  return [200, {}];
}, true);

route('POST', '/stub/orders', (req) => {
  const order = newOrder((req.json && req.json.items) || [0, 3], now());
  publishOrder(order);
  return [200, order];
}, true);

route('PATCH', '/stub/orders/*', (req) => {
  const order = findOrder(req.wildcard);
  Object.assign(order, req.json);
  publishOrder(order);
  return [200, order];
}, true);

route('DELETE', '/stub/orders/*', (req) => {
  state.orders = state.orders.filter((o) => o.id !== req.wildcard);
  firebaseRef('orders', req.wildcard).remove();
  return [200, {}];
}, true);

route('PATCH', '/stub/config', (req) => {
  Object.assign(state.config, req.json);
  firebaseRef('config').update(req.json);
  return [200, state.config];
}, true);

route('PATCH', '/stub/settings', (req) => {
  Object.assign(state.settings, req.json);
  return [200, state.settings];
}, true);

route('PUT', '/stub/query_types', (req) => {
  state.query_types = req.json;
  return [200, {query_types: state.query_types}];
}, true);

route('PUT', '/stub/failures', (req) => {
  Object.assign(state.failures, req.json);
  return [200, state.failures];
}, true);

route('DELETE', '/stub/sessions', () => {
  state.sessions = {};
  return [200, {}];
}, true);

route('POST', '/stub/reset', () => {
  reset();
  return [200, {}];
}, true);

route('GET', '/stub/state', () => [200, state], true);

route('GET', '/stub/logo.png', () => [200, fs.readFileSync(path.join(__dirname, 'logo.png')), 'image/png'], true);

function findRoute(method, pathname) {
  if (routes[method + ' ' + pathname]) {
    return {route: routes[method + ' ' + pathname]};
  }
  const slash = pathname.lastIndexOf('/');
  const wild = routes[method + ' ' + pathname.substring(0, slash + 1) + '*'];
  return wild ? {route: wild, wildcard: decodeURIComponent(pathname.substring(slash + 1))} : null;
}

function handle(req, res) {
  let raw = '';
  req.on('data', (chunk) => {
    raw += chunk;
  });
  req.on('end', () => {
    const url = new URL(req.url, 'http://' + req.headers.host);
    const found = findRoute(req.method, url.pathname);
    const send = (status, body, type) => {
      const data = Buffer.isBuffer(body) ? body : JSON.stringify(body);
      res.writeHead(status, {'Content-Type': type || 'application/json'});
      res.end(data);
    };
    if (!found) {
      return send(404, {message: 'No such path: ' + url.pathname});
    }
    const request = {
      raw: raw,
      headers: req.headers,
      host: url.hostname,
      wildcard: found.wildcard,
      session: url.searchParams.get('session_token'),
      params: Object.assign({}, Object.fromEntries(url.searchParams), querystring.parse(raw))
    };
    try {
      request.json = raw && (req.headers['content-type'] || '').startsWith('application/json') ? JSON.parse(raw) : null;
    } catch (e) {
      return send(400, {message: 'Bad JSON'});
    }
    if (!found.route.open && !state.sessions[request.session]) {
      return send(401, {message: 'Your session has expired. Please log in again.'});
    }
    const failure = state.failures[url.pathname.replace(API, '')];
    if (failure) {
      return send(failure, {message: 'The server could not answer (' + failure + ')'});
    }
    Promise.resolve()
      .then(() => found.route.handler(request))
      .then((answer) => send(answer[0], answer[1], answer[2]))
      .catch((e) => send(500, {message: String(e)}));
  });
}

const apiPort = parseInt(process.argv[2] || '8787', 10);
const firebasePort = parseInt(process.argv[3] || '8788', 10);

reset();
firebase = new FirebaseServer({port: firebasePort, rest: true}, 'localhost', firebaseTree());
firebase.setAuthSecret(FIREBASE_SECRET);
const api = http.createServer(handle);
api.listen(apiPort, '127.0.0.1', () => {
  const report = () => console.log(JSON.stringify({api: api.address().port, firebase: firebase.getPort()}));
  if (firebase.getPort()) {
    report();
  } else {
    firebase.https.on('listening', report);
  }
});
